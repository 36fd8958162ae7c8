package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Removes a dial from the tracker (0xFA): the command and the dial's id (4 bytes, big-endian). The
 * tracker answers with a dial response (0xF9).
 */
public class ATDialRemoveSetting extends LSDeviceSyncSetting {

    private final int dialId;

    public ATDialRemoveSetting(int dialId) {
        this.dialId = dialId;
    }

    @Override
    public byte[] encodeCmdBytes() {
        // Five bytes: 0xFA, then the id high byte first. For example, id 258 gives FA 00 00 01 02.
        return ByteBuffer.allocate(5).order(ByteOrder.BIG_ENDIAN).put((byte) getCmd()).putInt(dialId).array();
    }

    @Override
    public int getCmd() {
        // This sets the inherited cmd field as well as returning the code.
        cmd = 0xFA;
        return cmd;
    }

    @Override
    public String toString() {
        return "ATDialRemoveSetting{dialId=" + dialId + '}';
    }
}
