package com.calrovia.plugin.ble.data.tracker.file;

import java.nio.ByteBuffer;

/**
 * Ends a transfer (DevSendFileCompleted, AppSendFileCompleted), and reports how a transfer ended.
 * Body: the file size and its CRC-32, 4 bytes each. filePath is where a received file was saved.
 */
public class ATFileCompleted extends ATFileData {

    /**
     * Set on the app's side; never read from or written to a frame.
     */
    public String filePath;
    public int fileSize;
    public int fileCrc;

    /**
     * Only reports how a transfer ended; its command is Unknown, 0.
     */
    public ATFileCompleted() {
        super(ATFileCmd.Unknown);
    }

    public ATFileCompleted(byte[] data) {
        super(data);
    }

    public ATFileCompleted(ATFileCmd fileCmd) {
        super(fileCmd);
    }

    @Override
    void parseBody(ByteBuffer buffer) {
        // Signed ints, so a CRC-32 with the top bit set reads negative.
        fileSize = buffer.getInt();
        fileCrc = buffer.getInt();
    }

    @Override
    void encodeBody(ByteBuffer buffer) {
        buffer.putInt(fileSize);
        buffer.putInt(fileCrc);
    }

    @Override
    public String toString() {
        return "ATFileCompleted{state=" + getState() + ", fileCmd=" + getFileCmd() + ", filePath=" + filePath
                + ", fileSize=" + fileSize + '}';
    }
}
