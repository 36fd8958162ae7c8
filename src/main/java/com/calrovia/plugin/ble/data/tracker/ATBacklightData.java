package com.calrovia.plugin.ble.data.tracker;

/**
 * Backlight report (0x8C). Only the command is decoded; the frame stays in srcData.
 */
public class ATBacklightData extends ATDeviceData {

    /**
     * parse is not overridden, so only the command byte is read.
     */
    public ATBacklightData(byte[] data) {
        super(data);
    }
}
