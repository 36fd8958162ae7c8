/*
 * Decodes one big-endian exercise step segment packet into its header fields and an array of
 * per-segment step counts. The parse method reads the inherited srcData field rather than its own
 * argument. It fills cmd and measureTime from the base class along with this class's fields, then
 * splits everything after a 12-byte header into unsigned 16-bit step values. Any decoding error is
 * caught and printed, so fields set before the failure keep their new values and later ones keep
 * their old ones.
 */
package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * 运动分段数据
 */
public class ATExerciseStep extends ATDeviceData {
    /**
     * 运动类型
     */
    private ATExerciseType category;
    /**
     * 模式
     */
    private int mode;
    /**
     * utc 时间
     */
    private long utc;
    /**
     * 偏移量（原始值乘以5）
     */
    private int offset;
    /**
     * 剩余分段计步个数
     */
    private int remainCount;
    /**
     * 本次包内的数据个数
     */
    private int dataSize;
    /**
     * 步数数组
     */
    private int[] steps;

    public ATExerciseStep(byte[] srcData) {
        super(srcData);

    }

    /**
     * 获取运动类型
     *
     * @return
     */
    public ATExerciseType getCategory() {
        return category;
    }

    /**
     * 本次包内的数据个数
     *
     * @return
     */
    public int getDataSize() {
        return dataSize;
    }

    public int getMode() {
        return mode;
    }

    /**
     * 偏移量（原始值乘以5）
     *
     * @return
     */
    public int getOffset() {
        return offset;
    }

    /**
     * 剩余分段计步个数
     *
     * @return
     */
    public int getRemainCount() {
        return remainCount;
    }

    /**
     * 步数数组
     *
     * @return
     */
    public int[] getSteps() {
        return steps;
    }

    public long getUtc() {
        return utc;
    }

    @Override
    public void parse(byte[] srcData) {
        // A null or empty buffer skips decoding entirely, leaving steps null and every number at
        // its prior value.
        if (this.srcData != null && this.srcData.length > 0) {
            try {
                ByteBuffer byteBuffer = ByteBuffer.wrap(this.srcData).order(ByteOrder.BIG_ENDIAN);
                /*
                 * 获取命令类型,第1个byte
                 * */
                cmd = byteBuffer.get() & 0xFF;
                /*
                 * 获取运动类型第2个byte
                 * */
                int serarchType = byteBuffer.get() & 0xFF;
                category = ATExerciseType.getDataType(serarchType);
                //获取计步模式mode
                mode = byteBuffer.get() & 0xFF;
                // Bytes 3 to 6 are read as a signed int, so a stored value at or above 0x80000000
                // becomes negative in the long field.
                utc = byteBuffer.getInt();
                measureTime = formatUtcTime(utc);
                //获取偏移量,原始值乘以5
                offset = byteBuffer.get() & 0xFF;
                // Example: a raw byte of 3 is stored as 15.
                offset *= 5;
                //获取剩余分段计步个数
                remainCount = byteBuffer.getShort() & 0xFFFF;
                //本次包内的数据个数
                dataSize = byteBuffer.getShort() & 0xFFFF;
                //获取步数数组起始位置
                int index = byteBuffer.position();
                //获取步数数组开始字节位置剩余的长度
                int count = this.srcData.length - index;
                // Bytes from index 12 onward hold the steps; for a 16-byte packet count is 4,
                // which gives two step values.
                byte[] trcData = new byte[count];
                System.arraycopy(this.srcData, index, trcData, 0, count);
                steps = new int[dataSize];
                // This local offset is the byte position in trcData and shadows the offset field.
                int offset = 0;
                int stepIndex = 0;
                // As a do-while, the body runs once even when count is 0, so a packet with no step
                // bytes throws on the copy and ends in the catch block. An odd count or more step
                // pairs than dataSize also throw there.
                do {
                    byte[] stepByte = new byte[2];
                    System.arraycopy(trcData, offset, stepByte, 0, 2);
                    int step = byte2Uint16(stepByte, ByteOrder.BIG_ENDIAN);
                    steps[stepIndex] = step;
                    stepIndex++;
                    offset += 2;
                } while (count - offset > 0);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    public void setCategory(ATExerciseType category) {
        this.category = category;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public void setSteps(int[] steps) {
        this.steps = steps;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    @Override
    public String toString() {
        return "ATExerciseStep{" +
                "category=" + category +
                ", mode=" + mode +
                ", utc=" + utc +
                ", offset=" + offset +
                ", remainCount=" + remainCount +
                ", dataSize=" + dataSize +
                ", steps=" + Arrays.toString(steps) +
                '}';
    }
}
