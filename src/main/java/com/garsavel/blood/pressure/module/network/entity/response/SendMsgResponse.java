/*
 * Holds the reply to sending a message: a push_res string, an int result and a c_cid string, each
 * with plain accessors. Unlike most response types in this package it does not extend Response and
 * only implements Serializable.
 */
package com.garsavel.blood.pressure.module.network.entity.response;

import java.io.Serializable;

public class SendMsgResponse implements Serializable {

    private String push_res;
    private int result;
    private String c_cid;

    public String getPush_res() {
        return push_res;
    }

    public void setPush_res(String push_res) {
        this.push_res = push_res;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getC_cid() {
        return c_cid;
    }

    public void setC_cid(String c_cid) {
        this.c_cid = c_cid;
    }


}
