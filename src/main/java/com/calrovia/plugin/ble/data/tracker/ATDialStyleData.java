package com.calrovia.plugin.ble.data.tracker;

/**
 * Dial style number the tracker reports (0xB7). Only the command is decoded; the frame stays in srcData.
 */
public class ATDialStyleData extends ATDeviceData {

    public ATDialStyleData(byte[] data) {
        super(data);
    }
}
