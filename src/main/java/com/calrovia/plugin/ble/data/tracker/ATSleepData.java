package com.calrovia.plugin.ble.data.tracker;

/**
 * Sleep data of the tracker (0x52). Only the command is decoded; the frame stays in srcData.
 */
public class ATSleepData extends ATDeviceData {

    /**
     * Adds no fields; the frame is left to ATDeviceData alone.
     */
    public ATSleepData(byte[] data) {
        super(data);
    }
}
