/*
 * Carries a user's profile as plain fields with getters and setters and no validation, so height
 * and weight must already be in metres and kilograms when set.
 */
package com.calrovia.plugin.ble.data.tracker;

import com.calrovia.plugin.ble.data.LSUserGender;

/**
 * User profile sent to a device while pairing: height in metres, weight in kilograms.
 */
public class ATUserInfo {

    private int age;
    private boolean athlete;
    private int athleteActivityLevel;
    private float height;
    private float weight;
    /**
     * Null until setUserGender is called; the getter hands back whatever was stored.
     */
    private LSUserGender userGender;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isAthlete() {
        return athlete;
    }

    public void setAthlete(boolean athlete) {
        this.athlete = athlete;
    }

    public int getAthleteActivityLevel() {
        return athleteActivityLevel;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public LSUserGender getUserGender() {
        return userGender;
    }

    public void setUserGender(LSUserGender userGender) {
        this.userGender = userGender;
    }
}
