package com.calrovia.plugin.ble.data.tracker;

import com.calrovia.plugin.ble.utils.ByteUtils;

import java.util.Arrays;

/**
 * What a tracker sends when it logs in: the login command, then its login data, kept as hex.
 */
public class ATLoginInfo {

    private String loginData;

    public ATLoginInfo(byte[] payload) {
        if (payload != null && payload.length > 0) {
            // Drops the command byte. A null or empty payload leaves loginData null.
            loginData = ByteUtils.toHexString(Arrays.copyOfRange(payload, 1, payload.length));
        }
    }

    @Override
    public String toString() {
        return "ATLoginInfo{loginData=" + loginData + '}';
    }
}
