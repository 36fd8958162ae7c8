package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Standing time (0x58): the command, the record count, the interval in hours, then per record the
 * time (utc, 4 bytes) and the standing count of that period (4 bytes), big-endian. The times stay
 * in srcData.
 */
public class ATStandTimeSummary extends ATDeviceData {

    private int interval;
    private int[] standTimes;

    public ATStandTimeSummary(byte[] data) {
        super(data);
    }

    @Override
    public void parse(byte[] data) {
        if (data == null || data.length < 3) {
            return;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
        cmd = toUnsignedInt(buffer.get());
        // The count byte sizes the array, so it holds 0 to 255 records.
        standTimes = new int[toUnsignedInt(buffer.get())];
        interval = toUnsignedInt(buffer.get());
        // Stops when fewer than 8 bytes remain, so a short frame leaves its last counts at 0.
        for (int i = 0; i < standTimes.length && buffer.remaining() >= 8; i++) {
            // Skips the record's time.
            buffer.getInt();
            standTimes[i] = buffer.getInt();
        }
    }

    @Override
    public String toString() {
        return "ATStandTimeSummary{interval=" + interval + ", standTimes=" + Arrays.toString(standTimes) + '}';
    }
}
