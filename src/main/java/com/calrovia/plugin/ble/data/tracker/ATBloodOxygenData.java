package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of blood oxygen records (0x83, 0x8A, 0x8E): the command, the records still to come, the
 * page offset and the record count (2 bytes each), then per record the time (utc, 4 bytes), the
 * saturation in percent and the heart rate (1 byte each), big-endian. Each record's type is the
 * frame's command.
 */
public class ATBloodOxygenData extends ATDeviceData {

    private int remainCount;
    private List<ATBloodOxygenItem> items;

    public ATBloodOxygenData(byte[] data) {
        super(data);
    }

    @Override
    public void parse(byte[] data) {
        // Seven bytes are the header: a 1-byte command plus three 2-byte fields. A shorter frame
        // leaves cmd 0 and items null, because super.parse is not called.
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
        // Stops early when fewer than 6 bytes remain, so a count larger than the frame holds
        // yields fewer items.
        for (int i = 0; i < count && buffer.remaining() >= 6; i++) {
            ATBloodOxygenItem item = new ATBloodOxygenItem();
            item.setType(cmd);
            // Masked to unsigned so that times from 2^31 up stay positive.
            item.setUtc(buffer.getInt() & 0xFFFFFFFFL);
            item.setBloodOxygen(toUnsignedInt(buffer.get()));
            item.setHeartRate(toUnsignedInt(buffer.get()));
            items.add(item);
        }
    }

    @Override
    public String toString() {
        return "ATBloodOxygenData{remainCount=" + remainCount + ", items=" + items + '}';
    }
}
