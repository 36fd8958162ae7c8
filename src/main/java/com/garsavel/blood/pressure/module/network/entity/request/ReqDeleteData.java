/*
 * Request payload holding three string identifiers, userid, obj_id and mid, each exposed through a
 * plain getter and setter with no checks; every field stays null until its setter is called.
 */
package com.garsavel.blood.pressure.module.network.entity.request;

import cn.oblenix.common.core.module.network.Request;

public class ReqDeleteData extends Request {
    private String userid;
    private String obj_id;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getObj_id() {
        return obj_id;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    private String mid;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }
}
