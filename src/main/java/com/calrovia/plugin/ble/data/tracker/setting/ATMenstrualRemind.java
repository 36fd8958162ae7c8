/*
 * Holds one reminder config item of type 0x29, with an enable flag, a count of advance days and a
 * time string. The constructor must set type because encodeCmdBytes writes it first, followed by a
 * length byte of 4 and four data bytes. countOfItem reports a single item, and getCmd returns 0
 * rather than a command byte.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.tracker.config.ATConfigItem;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class ATMenstrualRemind extends ATConfigItem {

    /**
     * 1: enable, 0 : disable
     */
    private boolean enable;
    private int advanceDays;
    private String time;

    public ATMenstrualRemind() {
        type = 0x29;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getAdvanceDays() {
        return advanceDays;
    }

    public void setAdvanceDays(int advanceDays) {
        this.advanceDays = advanceDays;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public byte[] encodeCmdBytes() {
        // Seven bytes: type, length 4, the enable flag, advanceDays, then the hour and minute
        // taken from time.
        ByteBuffer buffer = ByteBuffer.allocate(7).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte) type);
        buffer.put((byte) 4);
        buffer.put((byte) (enable ? 1 : 0));
        // advanceDays is cast to a byte, so only its low 8 bits are sent.
        buffer.put((byte) advanceDays);
        buffer.put((byte) captureHour(time));
        buffer.put((byte) captureMinute(time));
        // All seven allocated bytes are written, so this copy keeps the whole buffer.
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Override
    public int countOfItem() {
        return 1;
    }

    @Override
    public int getCmd() {
        return 0;
    }

    @Override
    public String toString() {
        return "ATMenstrualRemind{" +
                "enable=" + enable +
                ", advanceDays=" + advanceDays +
                ", time='" + time + '\'' +
                '}';
    }
}
