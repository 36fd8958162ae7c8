/*
 * Request payload for one measurement reading: a user id, the readings sao2, bpm, pi and desc, a
 * wave string and a ctime string. Each field has a plain getter and setter, and nothing is
 * validated or converted here.
 */
package com.garsavel.blood.pressure.module.network.entity.request;

import cn.oblenix.common.core.module.network.Request;

public class ReqMeasure extends Request {
    private String userid;
    private int sao2;
    private int bpm;
    /**
     * pi is the only fractional reading; sao2, bpm and desc are whole ints that default to 0 when
     * never set.
     */
    private double pi;
    private int desc;
    /**
     * wave and ctime are carried as plain strings, so whoever builds the request chooses how
     * samples and the time are formatted.
     */
    private String wave;
    private String ctime;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getSao2() {
        return sao2;
    }

    public void setSao2(int sao2) {
        this.sao2 = sao2;
    }

    public int getBpm() {
        return bpm;
    }

    public void setBpm(int bpm) {
        this.bpm = bpm;
    }

    public double getPi() {
        return pi;
    }

    public void setPi(double pi) {
        this.pi = pi;
    }

    public int getDesc() {
        return desc;
    }

    public void setDesc(int desc) {
        this.desc = desc;
    }

    public String getWave() {
        return wave;
    }

    public void setWave(String wave) {
        this.wave = wave;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
}
