package com.calrovia.plugin.ble.device.proto.A5.parser;

import java.util.List;

/**
 * One block of a file being sent: where it starts in the file, its size and CRC-32, and its frames
 * (each at most one MTU). A block past the end of the file has no frames and ends the transfer.
 */
public class BlockPlan {

    /**
     * The list itself, not a copy; getFrames returns the same object.
     */
    public final List<byte[]> framePackets;
    private final int fileOffset;
    private final int blockSize;
    private final int blockCrc;

    /**
     * Built by FileDataSource.getBlock.
     */
    BlockPlan(int fileOffset, int blockSize, int blockCrc, List<byte[]> framePackets) {
        this.fileOffset = fileOffset;
        this.blockSize = blockSize;
        this.blockCrc = blockCrc;
        this.framePackets = framePackets;
    }

    public int getFileOffset() {
        return fileOffset;
    }

    public int getBlockSize() {
        return blockSize;
    }

    public int getBlockCrc() {
        return blockCrc;
    }

    public List<byte[]> getFrames() {
        return framePackets;
    }

    /**
     * True once the offset reaches the end of the file, or for an empty file.
     */
    public boolean isEnd() {
        return framePackets.isEmpty();
    }

    @Override
    public String toString() {
        return "BlockPlan{fileOffset=" + fileOffset + ", blockSize=" + blockSize + ", frames=" + framePackets.size()
                + '}';
    }
}
