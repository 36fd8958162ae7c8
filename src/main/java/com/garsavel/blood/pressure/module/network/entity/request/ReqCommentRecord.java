/*
 * Holds three values filled through setters only; is_anonymous is an int, not a boolean, so
 * whatever number is passed is kept as given.
 */
package com.garsavel.blood.pressure.module.network.entity.request;

import cn.oblenix.common.core.module.network.Request;

public class ReqCommentRecord extends Request {
    private String userid;
    private int level;
    private int is_anonymous;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setIs_anonymous(int is_anonymous) {
        this.is_anonymous = is_anonymous;
    }
}
