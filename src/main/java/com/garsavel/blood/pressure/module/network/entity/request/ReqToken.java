/*
 * Request payload pairing a registration_token with a device_id; both are plain strings with a
 * getter and a setter each, no validation, and null until set.
 */
package com.garsavel.blood.pressure.module.network.entity.request;

import cn.oblenix.common.core.module.network.Request;

public class ReqToken extends Request {
    private String registration_token;
    private String device_id;

    public String getRegistration_token() {
        return registration_token;
    }

    public void setRegistration_token(String registration_token) {
        this.registration_token = registration_token;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
