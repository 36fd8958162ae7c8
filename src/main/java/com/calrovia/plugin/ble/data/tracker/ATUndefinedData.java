/*
 * Keeps a packet that no other decoder handles as the string that ByteUtils.bytesToString builds
 * from its bytes.
 */
package com.calrovia.plugin.ble.data.tracker;

import com.calrovia.plugin.ble.utils.ByteUtils;

/**
 * 未知数据data
 */
public class ATUndefinedData extends ATDeviceData {

    /**
     * 未定义的数据rawData
     */
    private String dataStr;

    public ATUndefinedData(byte[] data) {
        super(data);
    }

    public String getDataStr() {
        return dataStr;
    }

    @Override
    public void parse(byte[] data) {
        // A null or empty packet leaves dataStr as it was.
        if (data == null || data.length <= 0) {
            return;
        }
        dataStr = ByteUtils.bytesToString(data);
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }

    @Override
    public String toString() {
        return "ATUndefinedData{" +
                "dataStr='" + dataStr + '\'' +
                '}';
    }
}
