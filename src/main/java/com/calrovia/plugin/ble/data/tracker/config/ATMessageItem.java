package com.calrovia.plugin.ble.data.tracker.config;

/**
 * Whether the tracker reminds of messages of one app category: type 0x21, length 2, the category
 * and 1 or 0.
 */
public class ATMessageItem extends ATConfigItem {

    private final int category;
    private final boolean enable;

    public ATMessageItem(int category, boolean enable) {
        this.type = 0x21;
        this.category = category;
        this.enable = enable;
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
        // Length 2 counts only the value bytes. category is cut to its low 8 bits.
        return new byte[]{(byte) type, 2, (byte) category, (byte) (enable ? 1 : 0)};
    }

    @Override
    public String toString() {
        return "ATMessageItem{category=" + category + ", enable=" + enable + '}';
    }
}
