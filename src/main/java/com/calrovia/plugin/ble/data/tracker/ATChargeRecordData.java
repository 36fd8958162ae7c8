package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A page of charge records (0x87): the command, the records still to come, the page offset and
 * the record count (2 bytes each, big-endian). The records stay in srcData.
 */
public class ATChargeRecordData extends ATDeviceData {

    private int remainCount;
    private int dataSize;

    public ATChargeRecordData(byte[] data) {
        super(data);
    }

    @Override
    public void parse(byte[] data) {
        // A frame shorter than the 7-byte header leaves every field 0, cmd included.
        if (data == null || data.length < 7) {
            return;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
        cmd = toUnsignedInt(buffer.get());
        remainCount = toUnsignedInt(buffer.getShort());
        // Skips the page offset.
        buffer.getShort();
        // This is the record count from the header, not a byte length.
        dataSize = toUnsignedInt(buffer.getShort());
    }

    @Override
    public String toString() {
        return "ATChargeRecordData{remainCount=" + remainCount + ", dataSize=" + dataSize + '}';
    }
}
