package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * A page of resting heart rates (0x85): the command, the records still to come, the page offset
 * and the record count (2 bytes each), then per record the time (utc, 4 bytes), a flag byte and
 * the heart rate, big-endian. The times stay in srcData.
 */
public class ATRestingHeartRate extends ATDeviceData {

    private int remainCount;
    private int[] heartRates;

    public ATRestingHeartRate(byte[] data) {
        super(data);
    }

    @Override
    public void parse(byte[] data) {
        // A frame shorter than the 7-byte header leaves cmd 0 and heartRates null.
        if (data == null || data.length < 7) {
            return;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
        cmd = toUnsignedInt(buffer.get());
        remainCount = toUnsignedInt(buffer.getShort());
        // Skips the page offset.
        buffer.getShort();
        // The count is capped by whole 6-byte records present. For example a count of 10 with 20
        // bytes left gives 3 rates, and the last 2 bytes are ignored.
        heartRates = new int[Math.min(toUnsignedInt(buffer.getShort()), buffer.remaining() / 6)];
        for (int i = 0; i < heartRates.length; i++) {
            // Steps over the 4-byte time and the flag byte to reach the heart rate.
            buffer.position(buffer.position() + 5);
            heartRates[i] = toUnsignedInt(buffer.get());
        }
    }

    @Override
    public String toString() {
        return "ATRestingHeartRate{remainCount=" + remainCount + ", heartRates=" + Arrays.toString(heartRates) + '}';
    }
}
