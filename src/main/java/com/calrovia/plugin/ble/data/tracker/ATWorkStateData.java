/*
 * Decodes a work-state packet and builds the acknowledgement for it. parse reads cmd, type, state
 * and an item count, then up to that many six-byte ATWorkingItem entries. formatRespPacket echoes
 * cmd, type and state back with an ack byte, so it should run after parse has filled them.
 */
package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 工作状态数据
 * <p>
 * 1 1 1 ..
 * [1]cmd       [1]操作类型   [1]状态    [1]Count
 */

public class ATWorkStateData extends ATDeviceData {
    private int type;
    private int state;
    private List<ATWorkingItem> items;

    public ATWorkStateData(byte[] data) {
        super(data);
    }
    /**
     * Returns exactly four bytes, because the 20-byte buffer is trimmed to the written position.
     * For example, cmd 5, type 1 and state 2 with ack true give 05 01 02 01.
     */
    public byte[] formatRespPacket(boolean ack){
        ByteBuffer buffer = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte) cmd);
        buffer.put((byte) type);
        buffer.put((byte) state);
        buffer.put((byte) (ack?1:0));
        return Arrays.copyOf(buffer.array(),buffer.position());
    }

    public List<ATWorkingItem> getItems() {
        return items;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    @Override
    public void parse(byte[] data) {
        if (data == null || data.length <= 0) {
            return;
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
            cmd = toUnsignedInt(buffer.get());
            type = toUnsignedInt(buffer.get());
            state = toUnsignedInt(buffer.get());
            int itemCount = toUnsignedInt(buffer.get());
            // With a zero count, items keeps its previous value (null on a fresh object) and no
            // empty list is made.
            if (itemCount > 0) {
                items = new ArrayList<>();
                // Each entry is an action byte, a 4-byte utc and a flag byte. Reading stops at the
                // count, or when fewer than 6 bytes remain after the buffer position, measured
                // against srcData's length.
                do {
                    ATWorkingItem item = new ATWorkingItem();
                    item.setAction(toUnsignedInt(buffer.get()));
                    item.setUtc(buffer.getInt());
                    item.setFlag(toUnsignedInt(buffer.get()));
                    items.add(item);
                } while (items.size() < itemCount && srcData.length - buffer.position() >= 6);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setItems(List<ATWorkingItem> items) {
        this.items = items;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ATWorkStateData{" +
                "type=" + type +
                ", state=" + state +
                ", items=" + items +
                '}';
    }
}
