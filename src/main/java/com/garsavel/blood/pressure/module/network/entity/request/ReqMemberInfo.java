/*
 * Holds the values of one member record, filled through setters only. gender is an int stored as
 * given, and birthday and avatar are plain strings with no format check here; strings left unset
 * stay null.
 */
package com.garsavel.blood.pressure.module.network.entity.request;

import cn.oblenix.common.core.module.network.Request;

public class ReqMemberInfo extends Request {
    private String mid;
    private String nick_name;
    private int gender;
    private String birthday;
    private String t_email;
    private String avatar;

    public void setMid(String mid) {
        this.mid = mid;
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

    public void setT_email(String t_email) {
        this.t_email = t_email;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
