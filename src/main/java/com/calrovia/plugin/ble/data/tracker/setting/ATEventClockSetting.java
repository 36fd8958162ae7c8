package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.utils.ByteUtils;

/**
 * Alarm clocks as the tracker reported them (config item AlarmClock), written back with the alarm
 * clock command (0x69).
 */
public class ATEventClockSetting extends ATReportedSetting {

    /**
     * item only shows in toString. It is not part of the encoded bytes.
     */
    private final int item;

    public ATEventClockSetting(int item, byte[] data) {
        super(data);
        this.item = item;
    }

    @Override
    public int getCmd() {
        cmd = 0x69;
        return cmd;
    }

    @Override
    public String toString() {
        return "ATEventClockSetting{item=" + item + ", data=" + ByteUtils.toHexString(data) + '}';
    }
}
