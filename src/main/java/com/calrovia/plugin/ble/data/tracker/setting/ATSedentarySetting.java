package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.utils.ByteUtils;

/**
 * Sedentary reminder as the tracker reported it, written back with its command (0x6E). The bytes
 * are the command followed by the reported value.
 */
public class ATSedentarySetting extends LSDeviceSyncSetting {

    private final byte[] data;

    public ATSedentarySetting(byte[] data) {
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
        cmd = 0x6E;
        return cmd;
    }

    @Override
    public String toString() {
        return "ATSedentarySetting{data=" + ByteUtils.toHexString(data) + '}';
    }
}
