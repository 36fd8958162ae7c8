package com.garsavel.blood.pressure.module.network.entity.response;

import cn.oblenix.common.core.module.network.Response;

/**
 * App settings from user/jp.
 */
public class RspConfig extends Response {
    /**
     * Where Bluetooth-result feedback goes; empty means the in-app feedback screen.
     */
    private String link;

    /**
     * The value is returned as received, so callers must handle the empty case themselves.
     */
    public String getLink() {
        return link;
    }
}
