package com.calrovia.plugin.ble.data.tracker;

import com.calrovia.plugin.ble.utils.ByteUtils;

import java.util.Arrays;

/**
 * The tracker's device information frame (0x50): the command, then its model name as text.
 */
public class ATDeviceInfo extends ATDeviceData {

    private String model;

    public ATDeviceInfo(byte[] data) {
        super(data);
    }

    public String getModel() {
        return model;
    }

    @Override
    public void parse(byte[] data) {
        // Runs first so that cmd is set even when there is no model text.
        super.parse(data);
        // A frame holding only the command leaves model null.
        if (data != null && data.length > 1) {
            model = ByteUtils.toInfoString(Arrays.copyOfRange(data, 1, data.length));
        }
    }

    @Override
    public String toString() {
        return "ATDeviceInfo{model=" + model + '}';
    }
}
