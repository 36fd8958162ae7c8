/*
 * Holds the values of one login request, filled through setters; login_type is the only field with
 * a getter, so code holding the object can branch on it after filling. Unset fields keep their
 * defaults, null for strings and 0 for login_type.
 */
package com.garsavel.blood.pressure.module.network.entity.request;

import cn.oblenix.common.core.module.network.Request;

public class ReqLogin extends Request {
    private String token;
    private String nick_name;
    private String email;
    private int login_type;
    private String device_id;
    private String reg_token;

    public void setToken(String token) {
        this.token = token;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getLogin_type() {
        return login_type;
    }

    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setReg_token(String reg_token) {
        this.reg_token = reg_token;
    }
}
