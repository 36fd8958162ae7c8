/*
 * Holds one meditation record, a UTC time and a meditation duration, set by the constructor and
 * changeable through setters.
 */
package com.calrovia.plugin.ble.data.tracker;

/**
 * <p>Title: ATMeditationItem.java</p>
 * <p/>
 * <p>Description:冥想描述 </p>
 * 
 */
public class ATMeditationItem {
    
    private long utc;
    private int time;

    /**
     *  冥想描述
     * @param utc UTC时间
     * @param time 冥想时间
     */
    public ATMeditationItem(long utc, int time) {
        // Both values are stored as given; neither is checked or converted.
        this.utc = utc;
        this.time = time;
    }

    public int getTime() {
        return time;
    }

    public long getUtc() {
        return utc;
    }

    public void setTime(int time){
        this.time = time;
    }

    public void setUtc(long utc){
        this.utc = utc;
    }

    @Override
    public String toString() {
        return "ATMeditationItem{" +
                "utc=" + utc +
                ", time=" + time +
                '}';
    }
}
