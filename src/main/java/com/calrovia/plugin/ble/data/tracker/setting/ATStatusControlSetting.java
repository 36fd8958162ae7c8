package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;

/**
 * Sets the tracker's link state (0xA9): the command and the state; state 0 resets the login, and
 * the tracker ends the link after it.
 */
public class ATStatusControlSetting extends LSDeviceSyncSetting {

    private final int state;

    public ATStatusControlSetting(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    @Override
    public byte[] encodeCmdBytes() {
        // Two bytes: 0xA9, then the low 8 bits of state. After state 0 the link ends, so settings
        // queued behind it find the device gone.
        return new byte[]{(byte) getCmd(), (byte) state};
    }

    @Override
    public int getCmd() {
        cmd = 0xA9;
        return cmd;
    }

    @Override
    public String toString() {
        return "ATStatusControlSetting{state=" + state + '}';
    }
}
