/*
 * Decodes a big-endian flash memory record: a 1-byte type, a 4-byte start address and a 4-byte end
 * address, with all remaining bytes kept as content. Unlike ATExerciseStep, parse works on the
 * array passed to it rather than on the inherited field.
 */
package com.calrovia.plugin.ble.data.tracker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class ATFlashData extends ATDeviceData {
    /**
     * 数据类型
     */
    private int type;
    /**
     * 起始地址
     */
    private int startAddress;
    /**
     * 结束地址
     */
    private int endAddress;
    /**
     * 数据内容
     */
    private byte[] content;

    /**
     * 获取数据类型
     *
     * @return
     */
    public int getType() {
        return type;
    }

    /**
     * 获取起始地址
     *
     * @return
     */
    public int getStartAddress() {
        return startAddress;
    }

    /**
     * 获取结束地址
     *
     * @return
     */
    public int getEndAddress() {
        return endAddress;
    }

    /**
     * 获取数据内容
     *
     * @return
     */
    public byte[] getContent() {
        return content;
    }

    public ATFlashData(byte[] srcData) {
        super(srcData);
    }

    @Override
    public void parse(byte[] srcData) {
        try {
            // A null array throws here, and an array shorter than 9 bytes throws on a read below.
            // Both are caught and printed, leaving content unchanged.
            ByteBuffer byteBuffer = ByteBuffer.wrap(srcData).order(ByteOrder.BIG_ENDIAN);
            type = byteBuffer.get() & 0xFF;
            // Both addresses are signed ints, so values at or above 0x80000000 read as negative.
            startAddress = byteBuffer.getInt();
            endAddress = byteBuffer.getInt();
            // Content length is the total length minus the 9-byte header. A 15-byte input gives 6
            // content bytes, and exactly 9 bytes gives an empty array.
            content = new byte[srcData.length - byteBuffer.position()];
            byteBuffer.get(content, 0, content.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    public void setEndAddress(int endAddress) {
        this.endAddress = endAddress;
    }

    public void setStartAddress(int startAddress) {
        this.startAddress = startAddress;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ATFlashData{" +
                "type=" + type +
                ", startAddress=" + startAddress +
                ", endAddress=" + endAddress +
                ", content=" + Arrays.toString(content) +
                '}';
    }
}
