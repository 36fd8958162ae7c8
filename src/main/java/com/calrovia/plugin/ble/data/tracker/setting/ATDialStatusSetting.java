package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;

/**
 * Tells the tracker the stage of a dial file (0xB9): the command and the ATDialSyncStatus code.
 */
public class ATDialStatusSetting extends LSDeviceSyncSetting {

    private final int status;

    public ATDialStatusSetting(int status) {
        this.status = status;
    }

    @Override
    public byte[] encodeCmdBytes() {
        // Two bytes. Only the low 8 bits of status go out, so 0x102 is sent as 0x02.
        return new byte[]{(byte) getCmd(), (byte) status};
    }

    @Override
    public int getCmd() {
        cmd = 0xB9;
        return cmd;
    }

    @Override
    public String toString() {
        return "ATDialStatusSetting{status=" + status + '}';
    }
}
