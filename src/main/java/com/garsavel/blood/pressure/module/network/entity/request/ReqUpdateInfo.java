/*
 * Holds the values of one profile change, filled through setters only. Each setter stores its
 * argument unchecked, so gender and birthday are kept in whatever form the caller gives them.
 */
package com.garsavel.blood.pressure.module.network.entity.request;

import cn.oblenix.common.core.module.network.Request;

public class ReqUpdateInfo extends Request {
    private String userid;
    private String nick_name;
    private int gender;
    private String birthday;
    private String email;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
