package com.calrovia.plugin.ble.data.tracker;

/**
 * Dial information the tracker reports (0xBA). Only the command is decoded; the frame stays in srcData.
 */
public class ATDialInfo extends ATDeviceData {

    public ATDialInfo(byte[] data) {
        super(data);
    }
}
