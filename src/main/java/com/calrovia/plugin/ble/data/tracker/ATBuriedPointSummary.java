package com.calrovia.plugin.ble.data.tracker;

/**
 * Usage-event summary in the HB encoding (code 17). Only the command is decoded; the frame stays in srcData.
 */
public class ATBuriedPointSummary extends ATDeviceData {

    /**
     * parse is inherited, so nothing after the first byte is read.
     */
    public ATBuriedPointSummary(byte[] data) {
        super(data);
    }
}
