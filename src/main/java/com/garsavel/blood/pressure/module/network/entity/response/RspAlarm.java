package com.garsavel.blood.pressure.module.network.entity.response;

import java.io.Serializable;

/**
 * Daily reminder of one device; status 0 is off, 1 is on.
 */
public class RspAlarm implements Serializable {
    /**
     * rid is kept as the server sends it and is only read here.
     */
    private String rid;
    private int status;
    /**
     * Hour and minute are stored as received; nothing here checks their range.
     */
    private int hour;
    private int minute;

    public String getRid() {
        return rid;
    }

    public int getStatus() {
        return status;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }
}
