/*
 * Carries the one field of the refresh answer, the new token, beside Response's own fields.
 */
package com.garsavel.blood.pressure.module.network.entity.response;

import cn.oblenix.common.core.module.network.Response;

/**
 * New session token from user/refresh.
 */
public class RspUserToken extends Response {
    private String token;

    public String getToken() {
        return token;
    }
}
