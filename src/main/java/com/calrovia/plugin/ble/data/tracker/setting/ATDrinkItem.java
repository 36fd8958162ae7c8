/*
 * Builds a drink-reminder setting from device bytes by reading an on/off state from the first byte
 * into a boolean that callers can read or change; the byte-array constructor also tags the item
 * with type 0x23.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.tracker.config.ATConfigItem;
import com.calrovia.plugin.ble.utils.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ATDrinkItem extends ATConfigItem {
    private boolean enable;

    public ATDrinkItem() {

    }

    public ATDrinkItem(byte[] bts) {
        // The type is set only in this constructor, so an item made with the no-argument
        // constructor keeps whatever default the parent gives it.
        this.type = 0x23;
        // A null or empty array skips parsing and leaves enable false.
        if (bts != null && bts.length > 0) {
            try {
                ByteBuffer buffer = ByteBuffer.wrap(bts).order(ByteOrder.BIG_ENDIAN);
                // Only the first byte is read and any later bytes are ignored; it is read
                // unsigned, so 0xFF becomes 255 and gives false.
                int state = ByteUtils.toUnsignedInt(buffer.get());
                // a state of 1 means the reminder is switched on
                enable = (state == 1) ? true : false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public int getCmd() {
        return 0;
    }

    @Override
    public int countOfItem() {
        return 0;
    }

    @Override
    public byte[] encodeCmdBytes() {
        return null;
    }

    @Override
    public String toString() {
        return "ATDrinkItem{" +
                "enable=" + enable +
                '}';
    }
}
