/*
 * Holds one blood-oxygen reading delivered as a network response: a list of waveform samples, a
 * finger and signal status code, the readings themselves and a date string. Only plain getters and
 * setters sit on top of Response.
 */
package com.garsavel.blood.pressure.module.database.entity;

import cn.oblenix.common.core.module.network.Response;

import java.util.List;

public class MeasureData extends Response {
    private List<Integer> wave ;//波形
    /**
     * Nothing here limits it to 0–2, so any other value passes through unchanged.
     */
    private int result;//result ： int 0-无手指；1-无信号；2-有信号；
    private int nSpo2;//血氧
    private int nPR;//脉率
    private float fPI;//灌注指数
    /**
     * Kept as raw text, with no format parsed or enforced.
     */
    private String date;


    public List<Integer> getWave() {
        return wave;
    }

    public void setWave(List<Integer> wave) {
        this.wave = wave;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getnSpo2() {
        return nSpo2;
    }

    public void setnSpo2(int nSpo2) {
        this.nSpo2 = nSpo2;
    }

    public int getnPR() {
        return nPR;
    }

    public void setnPR(int nPR) {
        this.nPR = nPR;
    }

    public float getfPI() {
        return fPI;
    }

    public void setfPI(float fPI) {
        this.fPI = fPI;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
