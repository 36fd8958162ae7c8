/*
 * Holds one reading as plain data with no logic of its own: it can be built empty and filled
 * through its setters, or built at once from all thirteen values. Getters and setters only copy
 * references or numbers, so everyone holding the same instance sees every later change.
 * Implementing Serializable lets a whole instance be written out with Java serialization.
 */
package com.garsavel.blood.pressure.module.database.entity;

import java.io.Serializable;

/**
 * One blood-pressure reading as the server returns it, also cached locally (table RSP_MEASURE)
 * under the server's _id.
 */
public class RspMeasure implements Serializable {
    private String _id;
    private String userid;
    private String mid;
    /**
     * Measurement time as text, "yyyy-MM-dd HH:mm:ss".
     */
    private String ctime;
    /**
     * Day of the month the reading was taken.
     */
    private int date;
    /**
     * Systolic and diastolic pressure and pulse are whole numbers here, while ReqBloodPressure
     * holds dbp and bpm as float, so copying from this class widens on its own but copying back
     * needs a cast that drops any fraction, 80.6 becoming 80.
     */
    private int sbp;
    private int dbp;
    private int bpm;
    /**
     * Tag ids, empty or null where a slot is unused.
     */
    private String tag1;
    private String tag2;
    private String tag3;
    private String tag4;
    private String tag5;

    /**
     * Leaves every field at its default, null for the strings and 0 for the numbers, so an
     * instance that is never filled reports date 0 and sbp 0.
     */
    public RspMeasure() {
    }

    /**
     * Takes the values in field declaration order, with the five tags last, and stores each as
     * given, null included, with no check on any argument.
     */
    public RspMeasure(String _id, String userid, String mid, String ctime, int date, int sbp, int dbp, int bpm, String tag1, String tag2, String tag3, String tag4, String tag5) {
        this._id = _id;
        this.userid = userid;
        this.mid = mid;
        this.ctime = ctime;
        this.date = date;
        this.sbp = sbp;
        this.dbp = dbp;
        this.bpm = bpm;
        this.tag1 = tag1;
        this.tag2 = tag2;
        this.tag3 = tag3;
        this.tag4 = tag4;
        this.tag5 = tag5;
    }

    /**
     * The accessor names keep the field's leading underscore, so they are get_id and set_id, not
     * getId and setId.
     */
    public String get_id() {
        return this._id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMid() {
        return this.mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getCtime() {
        return this.ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public int getDate() {
        return this.date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getSbp() {
        return this.sbp;
    }

    public void setSbp(int sbp) {
        this.sbp = sbp;
    }

    public int getDbp() {
        return this.dbp;
    }

    public void setDbp(int dbp) {
        this.dbp = dbp;
    }

    public int getBpm() {
        return this.bpm;
    }

    public void setBpm(int bpm) {
        this.bpm = bpm;
    }

    public String getTag1() {
        return this.tag1;
    }

    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    public String getTag2() {
        return this.tag2;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    public String getTag3() {
        return this.tag3;
    }

    public void setTag3(String tag3) {
        this.tag3 = tag3;
    }

    public String getTag4() {
        return this.tag4;
    }

    public void setTag4(String tag4) {
        this.tag4 = tag4;
    }

    public String getTag5() {
        return this.tag5;
    }

    public void setTag5(String tag5) {
        this.tag5 = tag5;
    }
}
