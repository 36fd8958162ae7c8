/*
 * Holds one reading to send, filled through setters only, since nothing in the class reads them
 * back. note and the five tag slots are independent strings, and any setter left uncalled keeps
 * its field's default, null for strings and 0 for numbers.
 */
package com.garsavel.blood.pressure.module.network.entity.request;

import cn.oblenix.common.core.module.network.Request;

public class ReqBloodPressure extends Request {
    private String mid;
    private String userid;
    private String ctime;
    private String note;
    private String tag1;
    private String tag2;
    private String tag3;
    private String tag4;
    private String tag5;
    /**
     * sbp and pp are int while dbp and bpm are float, so a whole number passed to setDbp or setBpm
     * widens without a cast, 80 becoming 80.0.
     */
    private int sbp;
    private float dbp;
    private float bpm;
    private int pp;
    private String device;

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    public void setTag3(String tag3) {
        this.tag3 = tag3;
    }

    public void setTag4(String tag4) {
        this.tag4 = tag4;
    }

    public void setTag5(String tag5) {
        this.tag5 = tag5;
    }

    public void setSbp(int sbp) {
        this.sbp = sbp;
    }

    public void setDbp(float dbp) {
        this.dbp = dbp;
    }

    public void setBpm(float bpm) {
        this.bpm = bpm;
    }

    public void setPp(int pp) {
        this.pp = pp;
    }

    public void setDevice(String device) {
        this.device = device;
    }
}
