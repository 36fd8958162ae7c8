package com.garsavel.blood.pressure.module.jamr_ble;

import java.util.Date;

/**
 * One reading from the cuff: pressures in mmHg, the pulse in beats per minute, the cuff's
 * zero-based user id and the time it was measured.
 */
public class MessureData {
    private final int systolic;
    private final int diastolic;
    private final int heartRate;
    /**
     * Zero-based: BleService subtracts one from the cuff's user number, so the cuff's user 1 is 0
     * here.
     */
    private final int user_id;
    private final Date date;

    public MessureData(int systolic, int diastolic, int heartRate, int user_id, Date date) {
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.heartRate = heartRate;
        this.user_id = user_id;
        this.date = date;
    }

    public int getSystolic() {
        return systolic;
    }

    public int getDiastolic() {
        return diastolic;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getUser_id() {
        return user_id;
    }

    /**
     * The same Date object is handed out each time; a caller changing it changes this reading.
     */
    public Date getDate() {
        return date;
    }
}
