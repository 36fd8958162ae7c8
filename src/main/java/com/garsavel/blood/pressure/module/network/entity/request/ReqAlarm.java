/*
 * Holds the values of one request, filled through setters only, since nothing in the class reads
 * them back. hour and minute are stored as given with no range check, and now is a plain string
 * whose format is left to the caller.
 */
package com.garsavel.blood.pressure.module.network.entity.request;

import cn.oblenix.common.core.module.network.Request;

public class ReqAlarm extends Request {
    private String rid;
    private int status;
    private int hour;
    private int minute;
    private String device_id;
    private String now;
    private String reg_token;

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public void setReg_token(String reg_token) {
        this.reg_token = reg_token;
    }
}
