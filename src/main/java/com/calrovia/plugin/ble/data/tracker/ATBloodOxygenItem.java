/*
 * Holds one blood-oxygen reading as plain fields with getters and setters: a type code, a UTC
 * timestamp, the oxygen value and the heart rate recorded with it.
 */
package com.calrovia.plugin.ble.data.tracker;

public class ATBloodOxygenItem {
    //血氧类型
    private int type;
    //UTC时间
    private long utc;
    //血氧值
    private int bloodOxygen;
    //心率
    private int heartRate;


    public int getBloodOxygen() {
        return bloodOxygen;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getType() {
        return type;
    }

    public long getUtc() {
        return utc;
    }

    public void setBloodOxygen(int bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    @Override
    public String toString() {
        // Prints utc first and type last, which is not the order the fields are declared in.
        return "ATBloodOxygenItem{" +
                "utc=" + utc +
                ", bloodOxygen=" + bloodOxygen +
                ", heartRate=" + heartRate +
                ", type=" + type +
                '}';
    }
}
