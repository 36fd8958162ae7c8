package com.calrovia.plugin.ble.data.tracker;

/**
 * Log report of the tracker (0xEA). Only the command is decoded; the frame stays in srcData.
 */
public class ATLogData extends ATDeviceData {

    /**
     * parse is inherited, so nothing after the first byte is read.
     */
    public ATLogData(byte[] data) {
        super(data);
    }
}
