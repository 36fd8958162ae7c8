/*
 * Holds the whole file in memory and cuts it on request: getBlock(offset) copies at most mtu times
 * maxFrames bytes from offset and splits them into frames of mtu bytes, the last one shorter. Both
 * sizes are read on each call, so setting them changes only later blocks.
 */
package com.calrovia.plugin.ble.device.proto.A5.parser;

import com.calrovia.plugin.ble.utils.ByteUtils;
import com.calrovia.plugin.ble.utils.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A file to send, given as bytes or read from its path, cut into blocks of maxFrames frames of mtu
 * bytes.
 */
public class FileDataSource {

    private final File file;
    private final byte[] data;
    private int mtu = 20;
    private int maxFrames = 1;

    public FileDataSource(String filePath, byte[] fileData) {
        this.file = filePath == null ? null : new File(filePath);
        byte[] bytes = fileData;
        if (bytes == null && file != null && file.isFile()) {
            bytes = FileUtils2.readBytes(file);
        }
        // Given bytes win over the path; with neither, data is empty, so the size is 0 and every
        // block is empty.
        this.data = bytes == null ? new byte[0] : bytes;
    }

    public File getFile() {
        return file;
    }

    public int getFileSize() {
        return data.length;
    }

    public int getFileCrc() {
        return (int) ByteUtils.computeCrc(data);
    }

    public void setMtu(int mtu) {
        this.mtu = mtu;
    }

    public void setMaxFrames(int maxFrames) {
        this.maxFrames = maxFrames;
    }

    public BlockPlan getBlock(int offset) {
        // With mtu 20 and maxFrames 1 on 50 bytes, offset 40 gives end 50 and one 10-byte frame;
        // offset 60 also gives end 50, so the block is empty.
        int end = Math.min(data.length, offset + mtu * maxFrames);
        byte[] block = offset < end ? Arrays.copyOfRange(data, offset, end) : new byte[0];
        List<byte[]> frames = new ArrayList<>();
        for (int start = 0; start < block.length; start += mtu) {
            frames.add(Arrays.copyOfRange(block, start, Math.min(block.length, start + mtu)));
        }
        return new BlockPlan(offset, block.length, (int) ByteUtils.computeCrc(block), frames);
    }
}
