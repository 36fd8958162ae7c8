/*
 * Holds the values of one report, filled through setters only. Every field is a string, error_code
 * included, so an int code must be turned into text first, for example String.valueOf(2) giving
 * "2".
 */
package com.garsavel.blood.pressure.module.network.entity.request;

import cn.oblenix.common.core.module.network.Request;

public class ReqBluetoothCheck extends Request {
    private String userid;
    private String rid;
    private String error_code;
    private String mobile_model;
    private String os_version;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setMobile_model(String mobile_model) {
        this.mobile_model = mobile_model;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }
}
