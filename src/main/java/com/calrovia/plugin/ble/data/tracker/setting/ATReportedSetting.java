package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.utils.ByteUtils;

/**
 * A setting as the tracker reported it, written back with the subclass's command. The bytes are
 * the command followed by the reported value.
 */
public abstract class ATReportedSetting extends LSDeviceSyncSetting {

    protected final byte[] data;

    protected ATReportedSetting(byte[] data) {
        this.data = data;
    }

    @Override
    public byte[] encodeCmdBytes() {
        // The result is one byte longer than data: 3 reported bytes become 4, with the command
        // first. An empty data sends the command alone.
        byte[] bytes = new byte[data.length + 1];
        bytes[0] = (byte) getCmd();
        System.arraycopy(data, 0, bytes, 1, data.length);
        return bytes;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{data=" + ByteUtils.toHexString(data) + '}';
    }
}
