/*
 * Holds one message, filled through setters; msg_body, msg_type and timestamp also have getters,
 * so the object can be read back after filling.
 */
package com.garsavel.blood.pressure.module.network.entity.request;

import cn.oblenix.common.core.module.network.Request;

public class SendMsgData extends Request {
    private String userid;
    private String send_from;
    private String send_to;
    private String msg_body;
    private int msg_type;
    /**
     * The time the message was made, in milliseconds; a resend sets the first try's time.
     */
    private long timestamp = System.currentTimeMillis();

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setSend_from(String send_from) {
        this.send_from = send_from;
    }

    public void setSend_to(String send_to) {
        this.send_to = send_to;
    }

    public String getMsg_body() {
        return msg_body;
    }

    public void setMsg_body(String msg_body) {
        this.msg_body = msg_body;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Overwrites the time the field initializer stamped at construction; without this call a copy
     * built later keeps its own newer construction time instead of the earlier one.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
