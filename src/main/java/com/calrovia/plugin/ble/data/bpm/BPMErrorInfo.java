package com.calrovia.plugin.ble.data.bpm;

import com.calrovia.plugin.ble.data.IDeviceData;

/**
 * A measurement the cuff could not complete, with the device's error code.
 */
public class BPMErrorInfo extends IDeviceData {

    private final int errorCode;

    /**
     * Built by LSBluetoothManager from a reading's error data; broadcastId and measureTime stay
     * unset unless set later.
     */
    public BPMErrorInfo(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "BPMErrorInfo{errorCode=" + errorCode + ", broadcastId=" + broadcastId + '}';
    }
}
