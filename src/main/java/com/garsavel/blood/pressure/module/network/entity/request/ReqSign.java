/*
 * Carries one string value, null until setSign is called.
 */
package com.garsavel.blood.pressure.module.network.entity.request;

import cn.oblenix.common.core.module.network.Request;

public class ReqSign extends Request {
    private String sign;

    public void setSign(String sign) {
        this.sign = sign;
    }
}
