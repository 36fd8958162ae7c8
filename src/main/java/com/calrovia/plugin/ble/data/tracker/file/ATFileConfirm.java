/*
 * Carries one block confirmation of a file transfer: ATFileData.parse reads the shared header,
 * then calls parseBody with the buffer at the body, and encode writes the header, then calls
 * encodeBody. Both use the same order, offset, size, CRC, so an encoded frame parses back to equal
 * values.
 */
package com.calrovia.plugin.ble.data.tracker.file;

import java.nio.ByteBuffer;

/**
 * Confirms a block (DevSendFileConfirm, AppSendFileConfirm). Body: the file offset, the block
 * size and the block's CRC-32, 4 bytes each.
 */
public class ATFileConfirm extends ATFileData {

    private int fileOffset;
    private int blockSize;
    private int blockCrc;

    public ATFileConfirm(byte[] data) {
        super(data);
    }

    public ATFileConfirm(ATFileCmd fileCmd) {
        super(fileCmd);
    }

    @Override
    void parseBody(ByteBuffer buffer) {
        // Read as signed ints, so an offset or CRC of 2^31 or more comes out negative; a body
        // under 12 bytes throws, and parse keeps the fields read so far.
        fileOffset = buffer.getInt();
        blockSize = buffer.getInt();
        blockCrc = buffer.getInt();
    }

    @Override
    void encodeBody(ByteBuffer buffer) {
        buffer.putInt(fileOffset);
        buffer.putInt(blockSize);
        buffer.putInt(blockCrc);
    }

    public int getFileOffset() {
        return fileOffset;
    }

    public void setFileOffset(int fileOffset) {
        this.fileOffset = fileOffset;
    }

    public int getBlockSize() {
        return blockSize;
    }

    public void setBlockSize(int blockSize) {
        this.blockSize = blockSize;
    }

    public int getBlockCrc() {
        return blockCrc;
    }

    public void setBlockCrc(int blockCrc) {
        this.blockCrc = blockCrc;
    }

    @Override
    public String toString() {
        return "ATFileConfirm{fileOffset=" + fileOffset + ", blockSize=" + blockSize + ", blockCrc=" + blockCrc
                + ", state=" + getState() + '}';
    }
}
