package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.utils.ByteUtils;

/**
 * User info as the tracker reported it, written back with the user info command (0x68). The bytes
 * are the command followed by the reported value.
 */
public class ATUserInfoSetting extends LSDeviceSyncSetting {

    private final byte[] data;

    public ATUserInfoSetting(byte[] data) {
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
        cmd = 0x68;
        return cmd;
    }

    @Override
    public String toString() {
        return "ATUserInfoSetting{data=" + ByteUtils.toHexString(data) + '}';
    }
}
