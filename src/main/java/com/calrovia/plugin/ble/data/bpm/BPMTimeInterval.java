package com.calrovia.plugin.ble.data.bpm;

import com.calrovia.plugin.ble.data.IDeviceData;

/**
 * Measurement interval set on the cuff (vendor characteristic 8A01): minutes as a little-endian
 * 16-bit value.
 */
public class BPMTimeInterval extends IDeviceData {

    private final int interval;

    public BPMTimeInterval(byte[] value) {
        this.srcData = value;
        int minutes = 0;
        // Reads at most two bytes, low byte first. For example {0x3C, 0x00} gives 60 minutes, a
        // one-byte value gives only that byte, and an empty array gives 0.
        for (int i = 0; i < value.length && i < 2; i++) {
            minutes |= (value[i] & 0xFF) << (8 * i);
        }
        this.interval = minutes;
    }

    @Override
    public String toString() {
        return "BPMTimeInterval{interval=" + interval + ", broadcastId=" + broadcastId + '}';
    }
}
