package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of meditation records (0x84): the command, the records still to come, the page offset
 * and the record count (2 bytes each), then per record the time (utc, 4 bytes) and the minutes
 * meditated (2 bytes), big-endian.
 */
public class ATMeditationData extends ATDeviceData {

    private int remainCount;
    private List<ATMeditationItem> items;

    public ATMeditationData(byte[] data) {
        super(data);
    }

    @Override
    public void parse(byte[] data) {
        // A frame shorter than the 7-byte header leaves cmd 0 and items null.
        if (data == null || data.length < 7) {
            return;
        }
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
        cmd = toUnsignedInt(buffer.get());
        remainCount = toUnsignedInt(buffer.getShort());
        // Skips the page offset.
        buffer.getShort();
        int count = toUnsignedInt(buffer.getShort());
        items = new ArrayList<>();
        // Each record is 6 bytes, and the loop stops early if the frame holds fewer records than
        // the count.
        for (int i = 0; i < count && buffer.remaining() >= 6; i++) {
            items.add(new ATMeditationItem(buffer.getInt() & 0xFFFFFFFFL, toUnsignedInt(buffer.getShort())));
        }
    }

    @Override
    public String toString() {
        return "ATMeditationData{remainCount=" + remainCount + ", items=" + items + '}';
    }
}
