package com.garsavel.blood.pressure.module.network.entity.response;

import java.io.Serializable;

/**
 * One country: ISO numeric code, English name, ISO alpha-2 code and dialling code.
 */
public class AreaBean implements Serializable {
    /**
     * code is a String, so leading zeros of the numeric code survive: 004 stays "004", not 4.
     */
    private String code;
    private String en_name;
    private String short_name1;
    private String phone_code;

    public String getCode() {
        return code;
    }

    public String getEn_name() {
        return en_name;
    }

    public String getShort_name1() {
        return short_name1;
    }

    public String getPhone_code() {
        return phone_code;
    }
}
