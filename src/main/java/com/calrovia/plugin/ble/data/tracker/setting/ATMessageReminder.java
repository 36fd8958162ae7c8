package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.utils.ByteUtils;

/**
 * Incoming call reminder as the tracker reported it, written back with the call reminder command
 * (0x6A). The bytes are the command followed by the reported value.
 */
public class ATMessageReminder extends LSDeviceSyncSetting {

    private final byte[] data;

    public ATMessageReminder(byte[] data) {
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
        cmd = 0x6A;
        return cmd;
    }

    @Override
    public String toString() {
        return "ATMessageReminder{data=" + ByteUtils.toHexString(data) + '}';
    }
}
