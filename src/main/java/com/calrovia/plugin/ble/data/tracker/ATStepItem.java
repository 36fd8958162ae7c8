/*
 * Holds one step record as plain mutable fields, each filled through its setter and read back
 * through a getter or toString; the class checks and converts nothing, so units and ranges are
 * whatever the caller stores.
 */
package com.calrovia.plugin.ble.data.tracker;

/**
 * One step record of an ATStepSummary: the totals at utc (seconds), calories in kcal, distance in
 * metres, battery voltage in volts.
 */
public class ATStepItem {

    private int cmd;
    private long utc;
    /**
     * Set apart from utc: setUtc does not update it, so a caller that changes one of the two must
     * also set the other or they stop matching.
     */
    private String measureTime;
    private int step;
    private float calories;
    /**
     * Stored as given with no unit applied here, unlike calories and distance, whose units the
     * class comment fixes.
     */
    private int exerciseTime;
    private float exerciseAmount;
    private int distance;
    private int status;
    private float batteryVoltage;
    private int restingHeartRate;

    public long getUtc() {
        return utc;
    }

    public int getStep() {
        return step;
    }

    public float getCalories() {
        return calories;
    }

    public float getExerciseAmount() {
        return exerciseAmount;
    }

    public int getDistance() {
        return distance;
    }

    public float getBatteryVoltage() {
        return batteryVoltage;
    }

    public int getRestingHeartRate() {
        return restingHeartRate;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public void setExerciseTime(int exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public void setExerciseAmount(float exerciseAmount) {
        this.exerciseAmount = exerciseAmount;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setBatteryVoltage(float batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    public void setRestingHeartRate(int restingHeartRate) {
        this.restingHeartRate = restingHeartRate;
    }

    @Override
    public String toString() {
        // Prints measureTime rather than the raw utc, and is the only place that shows cmd,
        // exerciseTime and status, since they have setters but no getters.
        return "ATStepItem{" +
                "cmd=" + cmd +
                ", measureTime=" + measureTime +
                ", step=" + step +
                ", calories=" + calories +
                ", exerciseTime=" + exerciseTime +
                ", exerciseAmount=" + exerciseAmount +
                ", distance=" + distance +
                ", status=" + status +
                ", batteryVoltage=" + batteryVoltage +
                ", restingHeartRate=" + restingHeartRate +
                '}';
    }
}
