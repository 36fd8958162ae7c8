/*
 * Holds a config item made of an index and an on/off flag, built either from a flag or by parsing
 * a two-byte payload. Both constructors set type to 26382. The parsing constructor reads the index
 * first and the flag second, and accessors expose both values.
 */
package com.calrovia.plugin.ble.data.tracker.config;

import com.calrovia.plugin.ble.utils.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ATClockSwitch extends ATConfigItem {
    private int index;
    private boolean enable;

    public ATClockSwitch(boolean enable) {
        this.enable = enable;
        this.type = 26382;
    }

    public ATClockSwitch(byte[] data) {
        type=26382;
        // If data is null or shorter than two bytes, the exception is caught and printed. The
        // object then keeps any field already read, and the rest stay 0 and false.
        try {
            ByteBuffer byteBuffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
            index= ByteUtils.toUnsignedInt(byteBuffer.get());
            // Only a byte of exactly 1 turns enable on; 0 or any other value, such as 2, leaves it
            // false.
            enable=ByteUtils.toUnsignedInt(byteBuffer.get())==1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return "ATClockSwitch{" +
                ", index=" + index +
                ", enable=" + enable +
                '}';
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
}
