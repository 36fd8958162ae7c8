package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Size of the images a tracker shows with messages, read from its image characteristic: width and
 * height in pixels, 2 bytes each, big-endian.
 */
public class ATImageInfo {

    private int horizontalPx;
    private int verticalPx;

    public ATImageInfo(byte[] value) {
        // A short array also leaves both sizes 0.
        if (value == null || value.length < 4) {
            return;
        }
        ByteBuffer buffer = ByteBuffer.wrap(value).order(ByteOrder.BIG_ENDIAN);
        // Unsigned; for example 0x00F0 and 0x0118 give 240 by 280 pixels.
        horizontalPx = buffer.getShort() & 0xFFFF;
        verticalPx = buffer.getShort() & 0xFFFF;
    }

    public int getHorizontalPx() {
        return horizontalPx;
    }

    public int getVerticalPx() {
        return verticalPx;
    }

    @Override
    public String toString() {
        return "ATImageInfo{horizontalPx=" + horizontalPx + ", verticalPx=" + verticalPx + '}';
    }
}
