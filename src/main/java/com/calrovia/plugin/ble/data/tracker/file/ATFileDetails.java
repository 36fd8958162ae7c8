/*
 * Reads and writes the body of a file request; ATFileData handles the header and calls parseBody
 * after reading it and encodeBody after writing it.
 */
package com.calrovia.plugin.ble.data.tracker.file;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Asks for a file (DevGotFile, AppGotFile). Body: the category and the file's path (length byte,
 * UTF-8).
 */
public class ATFileDetails extends ATFileData {

    private ATFileCategory type;
    private String filePath;

    public ATFileDetails(byte[] data) {
        super(data);
    }

    @Override
    void parseBody(ByteBuffer buffer) {
        type = ATFileCategory.fromValue(toUnsignedInt(buffer.get()));
        // The length byte is read unsigned, so a path holds up to 255 bytes; if fewer remain, get
        // throws and parse keeps type but leaves filePath null.
        byte[] path = new byte[toUnsignedInt(buffer.get())];
        buffer.get(path);
        filePath = new String(path, StandardCharsets.UTF_8);
    }

    @Override
    void encodeBody(ByteBuffer buffer) {
        // A null path or type is written as length 0 or category 0, so these nulls encode rather
        // than throw.
        byte[] path = filePath == null ? new byte[0] : filePath.getBytes(StandardCharsets.UTF_8);
        buffer.put((byte) (type == null ? 0 : type.getValue()));
        buffer.put((byte) path.length);
        buffer.put(path);
    }

    public ATFileCategory getType() {
        return type;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public String toString() {
        return "ATFileDetails{type=" + type + ", filePath=" + filePath + ", state=" + getState() + '}';
    }
}
