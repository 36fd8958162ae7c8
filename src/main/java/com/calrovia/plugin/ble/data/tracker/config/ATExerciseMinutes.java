/*
 * Holds a daily exercise target in minutes as config type 44, defaulting to 30. The parsing
 * constructor reads a 4-byte big-endian value. encodeCmdBytes writes that value behind a type byte
 * and a length byte of 4.
 */
package com.calrovia.plugin.ble.data.tracker.config;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class ATExerciseMinutes extends ATConfigItem {
    /**
     * The initializer runs before either constructor body, so a failed parse leaves 30 in place.
     */
    private int targetMin = 30;

    public ATExerciseMinutes(int targetMin) {
        this.targetMin = targetMin;
        this.type = 44;
    }
    public ATExerciseMinutes(byte[] data) {
        if(data!=null&&data.length>0) {
            type = 44;
            try {
                ByteBuffer byteBuffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
                // The payload must be the bare four value bytes, without the two header bytes that
                // encodeCmdBytes adds. With fewer than four bytes the underflow is caught and
                // printed.
                targetMin= byteBuffer.getInt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public int getTargetMin() {
        return targetMin;
    }

    public void setTargetMin(int targetMin) {
        this.targetMin = targetMin;
    }

    @Override
    public String toString() {
        return "ATExerciseMinutes{" +
                "targetMin=" + targetMin +
                '}';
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
        // The buffer is trimmed to 6 bytes. For 45 minutes the output is 0x2C, 0x04, 0x00, 0x00,
        // 0x00, 0x2D.
        ByteBuffer byteBuffer = ByteBuffer.allocate(20).order(ByteOrder.BIG_ENDIAN);
        byteBuffer.put((byte) this.type);
        byteBuffer.put((byte) 4);
        byteBuffer.putInt(targetMin);
        byte[] bytes = Arrays.copyOf(byteBuffer.array(), byteBuffer.position());
        return bytes;
    }
}
