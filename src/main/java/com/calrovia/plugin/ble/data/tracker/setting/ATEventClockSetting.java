package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.utils.ByteUtils;

/**
 * Alarm clocks as the tracker reported them (config item AlarmClock), written back with the alarm
 * clock command (0x69). The bytes are the command followed by the reported value.
 */
public class ATEventClockSetting extends LSDeviceSyncSetting {

    private final int item;
    private final byte[] data;

    public ATEventClockSetting(int item, byte[] data) {
        this.item = item;
        this.data = data;
    }

    @Override
    public byte[] encodeCmdBytes() {
        byte[] bytes = new byte[data.length + 1];
        bytes[0] = (byte) getCmd();
        System.arraycopy(data, 0, bytes, 1, data.length);
        return bytes;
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
