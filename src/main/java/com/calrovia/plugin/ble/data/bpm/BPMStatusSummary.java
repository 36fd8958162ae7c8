package com.calrovia.plugin.ble.data.bpm;

import com.calrovia.plugin.ble.data.IDeviceData;

/**
 * Measurement state the cuff reports while it works, as the device's status code.
 */
public class BPMStatusSummary extends IDeviceData {

    private final int status;

    /**
     * Keeps the code exactly as given, with no range check and no mapping to names.
     */
    public BPMStatusSummary(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "BPMStatusSummary{status=" + status + ", broadcastId=" + broadcastId + '}';
    }
}
