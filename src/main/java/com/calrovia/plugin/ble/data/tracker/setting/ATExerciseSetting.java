/*
 * Encodes a list of exercise types as a command frame. It holds the code 0x6C, a count byte, then
 * one byte per type value in list order.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.data.tracker.ATExerciseType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;

public class ATExerciseSetting extends LSDeviceSyncSetting {


    private List<ATExerciseType> types;


    public ATExerciseSetting(List<ATExerciseType> types) {
        this.types = types;
    }

    /**
     * encode protocol command data instance details property to byte Array format
     */
    @Override
    public byte[] encodeCmdBytes() {
        // A null or empty list yields null.
        if (types == null || types.isEmpty()) return null;
        // Capacity is exactly the code plus the count plus one byte per type, so three types give
        // a five-byte frame.
        ByteBuffer buffer = ByteBuffer.allocate(types.size() + 2);
        // Byte order has no effect here because only single bytes are put.
        buffer = buffer.order(ByteOrder.BIG_ENDIAN);
        buffer.put((byte) getCmd());// command
        buffer.put((byte) types.size());
        for (ATExerciseType type : types) {
            buffer.put((byte) type.getValue());
        }
        // The buffer is full at this point, so the copy returns every allocated byte.
        return Arrays.copyOf(buffer.array(), buffer.position());
    }

    @Override
    public int getCmd() {
        cmd = 0x6C;
        return cmd;
    }

    public List<ATExerciseType> getTypes() {
        return types;
    }

    public void setTypes(List<ATExerciseType> types) {
        this.types = types;
    }

    @Override
    public String toString() {
        // The cmd shown is whatever getCmd last stored, read together with the inherited
        // deviceModel.
        return "ATExerciseSetting{" +
                "types=" + types +
                ", cmd=" + cmd +
                ", deviceModel='" + deviceModel + '\'' +
                '}';
    }
}
