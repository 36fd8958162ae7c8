/*
 * Reads a heart rate switch state, config type 24, from the first payload byte. It encodes to an
 * empty array and reports zero items.
 */
package com.calrovia.plugin.ble.data.tracker.config;

import com.calrovia.plugin.ble.utils.ByteUtils;

public class ATHeartRateSwitch extends ATConfigItem {
    private int state;

    public ATHeartRateSwitch(byte[] data) {
        // For null or empty data type and state stay at their defaults. Only the first byte is
        // used, and any further bytes are ignored.
        if(data!=null&&data.length>0) {
            type = 24;
            state = ByteUtils.toUnsignedInt(data[0]);
        }
    }

    public int getState() {
        return state;
    }
    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "ATHeartRateSwitch{" +
                "state=" + state +
                '}';
    }

    @Override
    public int getCmd() {
        return 0;
    }

    @Override
    public int countOfItem() {
        return 0;
    }

    @Override
    public byte[] encodeCmdBytes() {
        return new byte[0];
    }
}
