/*
 * Takes its single value only at construction; no setter can change it later.
 */
package com.garsavel.blood.pressure.module.network.entity.request;

import cn.oblenix.common.core.module.network.Request;

public class ReqLogout extends Request {
    private String userid;

    public ReqLogout(String userid) {
        this.userid = userid;
    }
}
