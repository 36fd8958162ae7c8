/*
 * Holds a pregnancy reminder setting (on/off, days in advance, time of day) and packs it into one
 * config record: a type byte, a length byte of 4, then one byte each for the flag, advance days,
 * hour and minute.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.tracker.config.ATConfigItem;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 *  怀孕闹铃
 */
public class ATPregnancyRemind extends ATConfigItem {
    private boolean enable;
    private int advanceDays;
    private String time;

    public ATPregnancyRemind() {
        // Becomes the first byte of every encoded record.
        this.type = 0x2a;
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
    public byte[] encodeCmdBytes(){
        ByteBuffer buffer = ByteBuffer.allocate(7).order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte)type);
        // Counts the four payload bytes that follow.
        buffer.put((byte) 4);
        buffer.put((byte)(enable?1:0));
        // The narrowing cast keeps only the low eight bits, so 300 is sent as 44.
        buffer.put((byte)advanceDays);
        buffer.put((byte)captureHour(time));
        buffer.put((byte)captureMinute(time));
        // Only six of the seven allocated bytes are written, so this trims the result to six
        // bytes.
        return Arrays.copyOf(buffer.array(),buffer.position());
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
    public String toString() {
        return "ATPregnancyRemind{" +
                "enable=" + enable +
                ", advanceDays=" + advanceDays +
                ", time='" + time + '\'' +
                '}';
    }
}
