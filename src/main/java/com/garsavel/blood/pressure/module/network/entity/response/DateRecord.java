/*
 * Wraps the list of days; getList returns the field itself, null if it was never filled, and each
 * Data exposes only its ctime.
 */
package com.garsavel.blood.pressure.module.network.entity.response;

import cn.oblenix.common.core.module.network.Response;

import java.io.Serializable;
import java.util.List;

/**
 * Days that hold readings.
 */
public class DateRecord extends Response {
    private List<Data> list;

    public List<Data> getList() {
        return list;
    }

    public static class Data implements Serializable {
        /**
         * The day, "yyyy-MM-dd".
         */
        private String ctime;

        public String getCtime() {
            return ctime;
        }
    }
}
