/*
 * Parses a list of exercise types: one count byte, then one byte per type, each mapped through
 * ATExerciseType.getDataType. The result is kept as the count and the list. This class only
 * parses; its other overrides return 0 or null.
 */
package com.calrovia.plugin.ble.data.tracker.config;

import com.calrovia.plugin.ble.data.tracker.ATExerciseType;
import com.calrovia.plugin.ble.utils.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class ATExerciseInfo extends ATConfigItem {
    private int count;
    private List<ATExerciseType> exerciseItems;

    public ATExerciseInfo(byte[] data) {
        // For null or empty data nothing is read, so count stays 0 and exerciseItems stays null
        // rather than empty.
        if(data!=null&&data.length>0) {
            try {
                ByteBuffer byteBuffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
                // count keeps the header value even when fewer type bytes follow, so it can be
                // larger than the list size. For data 3, a, b it is 3 while the list holds two
                // types.
                count = ByteUtils.toUnsignedInt(byteBuffer.get());
                exerciseItems = new ArrayList<>();
                int i = count;
                // The loop reads count items, none when count is 0. If the data runs short, the
                // exception stops the loop and keeps the items read so far.
                while (i-- > 0) {
                    int type = ByteUtils.toUnsignedInt(byteBuffer.get());
                    ATExerciseType dataType = ATExerciseType.getDataType(type);
                    exerciseItems.add(dataType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ATExerciseType> getExerciseItems() {
        return exerciseItems;
    }

    public void setExerciseItems(List<ATExerciseType> exerciseItems) {
        this.exerciseItems = exerciseItems;
    }

    @Override
    public String toString() {
        return "ATExerciseInfo{" +
                ", count=" + count +
                ", exerciseItems=" + exerciseItems +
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
