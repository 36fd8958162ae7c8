package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;

/**
 * Reads a characteristic of the tracker, named by its short UUID (e.g. "FCC8", the battery);
 * nothing is written.
 */
public class ATReadSetting extends LSDeviceSyncSetting {

    private final String readName;

    public ATReadSetting(String readName) {
        this.readName = readName;
    }

    public String getReadName() {
        return readName;
    }

    @Override
    public byte[] encodeCmdBytes() {
        // Null bytes and command 0 mark a read. Only readName says what is read.
        return null;
    }

    @Override
    public int getCmd() {
        // 0 is no command code, because nothing is written before the read.
        return 0;
    }

    @Override
    public String toString() {
        return "ATReadSetting{readName=" + readName + '}';
    }
}
