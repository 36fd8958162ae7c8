/*
 * Parses a mood list sent by the watch. parse reads a five-byte header of command, result code,
 * length, count and remaining count. When the result code is 1, it turns the five-byte records
 * that follow into ATMoodItem objects.
 */
package com.calrovia.plugin.ble.data.tracker;

import com.calrovia.plugin.ble.utils.ByteUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: ATMoodSummary.java</p>
 *
 * <p>Description: 手表上发送的想法列表</p>
 */

public class ATMoodSummary extends ATDeviceData {

    private int length;
    private int remainCount;
    private int count;
    private List<ATMoodItem> items;

    public ATMoodSummary(byte[] srcData) {
        super(srcData);
    }

    public int getCount() {
        return count;
    }

    public List<ATMoodItem> getItems() {
        return items;
    }

    public int getRemainCount() {
        return remainCount;
    }

    /**
     * parse srcData
     * @param data ATDeviceData data
     */
    @Override
    public void parse(byte[] data) {
        if (data != null && data.length != 0) {
            cmd = toUnsignedInt(data[0]);//cmd
            final int result = toUnsignedInt(data[1]);//code
            // Any other result code returns here, leaving items null and length, count and
            // remainCount as they were. The header reads have no try block, so an array shorter
            // than five bytes throws out of parse.
            if (result != 1) return;
            length = toUnsignedInt(data[2]);//length
            count = toUnsignedInt(data[3]);//count
            remainCount = toUnsignedInt(data[4]);//remainCount
            items = new ArrayList<>();
            if (count > 0) {
                int index = 5;
                // Each record is a 4-byte UTC value converted by ByteUtils.bytesToLong, followed
                // by one value byte, and the loop is bounded by the remaining bytes rather than by
                // count. For 15 bytes, index goes from 5 to 10 with 5 left, so the loop continues,
                // then to 15, where it stops.
                do {
                    byte[] utc = new byte[4];
                    System.arraycopy(data, index, utc, 0, 4);
                    index += utc.length;
                    int value =  toUnsignedInt(data[index]);
                    index++;
                    long res = ByteUtils.bytesToLong(utc);

                    ATMoodItem item = new ATMoodItem(res, value);
                    items.add(item);

                }while ((data.length - index) >= 5);
            }


        }
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setItems(List<ATMoodItem> items) {
        this.items = items;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    @Override
    public String toString() {
        return "ATMoodSummary{" +
                ", broadcastId='" + broadcastId + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", remainCount=" + remainCount +
                ", count=" + count +
                ", items=" + items +
                '}';
    }
}
