package com.calrovia.plugin.ble.data.tracker.config;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.TimeZone;

/**
 * The phone's time for the tracker's clock, taken when encoded: type 0x01, length 5, the time
 * (utc, seconds, 4 bytes big-endian) and the time zone offset in quarter hours.
 */
public class ATTime extends ATConfigItem {

    public ATTime() {
        this.type = 0x01;
    }

    @Override
    public int getCmd() {
        return 0;
    }

    @Override
    public int countOfItem() {
        return 1;
    }

    @Override
    public byte[] encodeCmdBytes() {
        // One clock reading serves both the time and the offset, so the two agree.
        long now = System.currentTimeMillis();
        ByteBuffer buffer = ByteBuffer.allocate(7).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte) type);
        buffer.put((byte) 5);
        // The cast keeps the low 32 bits of the seconds.
        buffer.putInt((int) (now / 1000));
        // Signed quarter hours at now, daylight time included: UTC+5:30 gives 22, UTC-8 gives -32.
        buffer.put((byte) (TimeZone.getDefault().getOffset(now) / (15 * 60 * 1000)));
        return buffer.array();
    }

    @Override
    public String toString() {
        return "ATTime{}";
    }
}
