package com.calrovia.plugin.ble.data.tracker;

/**
 * Sensor report of the tracker (0xE9). Only the command is decoded; the frame stays in srcData.
 */
public class ATSensorData extends ATDeviceData {

    /**
     * Adds no fields; the frame is left to ATDeviceData alone.
     */
    public ATSensorData(byte[] data) {
        super(data);
    }
}
