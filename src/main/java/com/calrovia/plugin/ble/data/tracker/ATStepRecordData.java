package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Steps per interval (0x86, 0x88): the command, the time of the first interval (utc, 4 bytes),
 * the interval in minutes (1 byte), the records still to come, the page offset and the count
 * (2 bytes each), then the steps of each interval (4 bytes), big-endian.
 */
public class ATStepRecordData extends ATDeviceData {

    private long utc;
    private int interval;
    private int remainCount;
    private int[] steps;

    public ATStepRecordData(byte[] data) {
        super(data);
    }

    @Override
    public void parse(byte[] data) {
        // 12 bytes is the header up to and including the count: 1 + 4 + 1 + 2 + 2 + 2.
        if (data == null || data.length < 12) {
            return;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
        cmd = toUnsignedInt(buffer.get());
        utc = buffer.getInt() & 0xFFFFFFFFL;
        measureTime = formatUtcTime(utc);
        interval = toUnsignedInt(buffer.get());
        remainCount = toUnsignedInt(buffer.getShort());
        // The page offset is skipped.
        buffer.getShort();
        // Capped at the whole 4-byte steps left. A frame that claims 10 steps but has 20 bytes
        // after the header yields 5 steps.
        steps = new int[Math.min(toUnsignedInt(buffer.getShort()), buffer.remaining() / 4)];
        for (int i = 0; i < steps.length; i++) {
            steps[i] = buffer.getInt();
        }
    }

    @Override
    public String toString() {
        return "ATStepRecordData{utc=" + utc + ", interval=" + interval + ", remainCount=" + remainCount
                + ", steps=" + Arrays.toString(steps) + '}';
    }
}
