/*
 * Encodes a menstrual-cycle setting as one config item of type 40. encodeCmdBytes writes a type
 * byte, a length byte, the period length and cycle, then the start and end dates as three bytes
 * each. On models whose name contains "460" it adds one more enable byte. Dates are held in
 * seconds and are turned into calendar fields only when encoding.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.tracker.config.ATConfigItem;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Calendar;

public class ATWomenHealth extends ATConfigItem {
    /**
     * 经期时长
     */
    private int menstrualLen;
    /**
     * 经期间隔
     */
    private int menstrualCycle;
    /**
     * 上次开始的时间（秒）
     */
    private long lastMenstrualDate;
    /**
     * 上次经期结束的时间（秒）
     */
    private long endMenstrualDate;
    /**
     * 开启/关闭
     */
    private boolean enable;

    public ATWomenHealth() {
        // The type, 40, becomes the first byte of the encoding. enable stays false and the other
        // fields stay zero until they are set.
        type = 40;
    }

    public ATWomenHealth(int menstrualLen, int menstrualCycle, long lastMenstrualDate, long endMenstrualDate) {
        this.menstrualLen = menstrualLen;
        this.menstrualCycle = menstrualCycle;
        this.lastMenstrualDate = lastMenstrualDate;
        this.endMenstrualDate = endMenstrualDate;
        // enable is not a parameter here, so it stays false unless setEnable is called.
        type = 40;
    }

    @Override
    public int countOfItem() {
        return 1;
    }

    @Override
    public byte[] encodeCmdBytes() {
        // Length counts only the payload: 8 bytes, or 9 with the enable flag. The buffer adds 2
        // for the type and length bytes, so a "460" model gives 11 bytes with 9 as the second
        // byte.
        int length = 8;
        if (model != null && model.contains("460")) {
            length++;
        }
        ByteBuffer buf = ByteBuffer.allocate(length + 2).order(ByteOrder.BIG_ENDIAN);
        buf.put((byte) type);
        buf.put((byte) length);
        // Both values are cast to a byte, so only their low 8 bits are sent.
        buf.put((byte) menstrualLen);
        buf.put((byte) menstrualCycle);
        // Calendar.getInstance uses the default time zone, so the same seconds value can encode as
        // a different day in another zone.
        Calendar calendar = Calendar.getInstance();
        if (lastMenstrualDate > 0) {
            calendar.setTimeInMillis(lastMenstrualDate * 1000l);
            // Each date is sent as year minus 1970, then the month moved from Calendar's 0-based
            // value to 1 to 12, then the day of month.
            buf.put((byte) (calendar.get(Calendar.YEAR) - 1970));
            buf.put((byte) (calendar.get(Calendar.MONTH) + 1));
            buf.put((byte) calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            // A zero or negative timestamp is sent as three zero bytes.
            buf.put((byte) 0);
            buf.put((byte) 0);
            buf.put((byte) 0);
        }
        if (endMenstrualDate > 0) {
            calendar.setTimeInMillis(endMenstrualDate * 1000l);
            buf.put((byte) (calendar.get(Calendar.YEAR) - 1970));
            buf.put((byte) (calendar.get(Calendar.MONTH) + 1));
            buf.put((byte) calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            buf.put((byte) 0);
            buf.put((byte) 0);
            buf.put((byte) 0);
        }
        // This check must match the one that sized the buffer, or the enable byte would overflow
        // it or leave a byte unwritten.
        if (model != null && model.contains("460")) {
            buf.put((byte) (enable ? 0x01 : 0x00));
        }
        return Arrays.copyOf(buf.array(), buf.position());
    }

    @Override
    public int getCmd() {
        return 0;
    }

    public long getEndMenstrualDate() {
        return endMenstrualDate;
    }

    public long getLastMenstrualDate() {
        return lastMenstrualDate;
    }

    public int getMenstrualCycle() {
        return menstrualCycle;
    }

    public int getMenstrualLen() {
        return menstrualLen;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setEndMenstrualDate(long endMenstrualDate) {
        this.endMenstrualDate = endMenstrualDate;
    }

    public void setLastMenstrualDate(long lastMenstrualDate) {
        this.lastMenstrualDate = lastMenstrualDate;
    }

    public void setMenstrualCycle(int menstrualCycle) {
        this.menstrualCycle = menstrualCycle;
    }

    public void setMenstrualLen(int menstrualLen) {
        this.menstrualLen = menstrualLen;
    }

    @Override
    public String toString() {
        return "ATWomenHealth{" +
                "" +
                ", menstrualLen=" + menstrualLen +
                ", menstrualCycle=" + menstrualCycle +
                ", lastMenstrualDate=" + lastMenstrualDate +
                ", endMenstrualDate=" + endMenstrualDate +
                ", enable=" + enable +
                '}';
    }
}
