package com.calrovia.plugin.ble.data.tracker.file;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Announces a file (DevPushFile, AppPushFile; also the app's side of DevGotFile). Body: the
 * category, size, CRC-32 and offset to start from (4 bytes each), the frame size (mtu, 2 bytes),
 * frames per block (1 byte) and the name (length byte, UTF-8). The answer carries the receiver's
 * frame size, frames per block and offset. The path and the bytes stay on the app's side.
 */
public class ATFileSummary extends ATFileData {

    private ATFileCategory type;
    private int fileSize;
    private int crc;
    private int fileOffset;
    private int mtu;
    private int maxFrames;
    private String fileName;
    private String filePath;
    /**
     * The file's bytes stay here; encodeBody never writes them.
     */
    private byte[] fileData;

    public ATFileSummary(byte[] data) {
        super(data);
    }

    public ATFileSummary(ATFileCmd fileCmd) {
        super(fileCmd);
    }

    /**
     * A file on the phone, named after the last part of its path.
     */
    public ATFileSummary(ATFileCmd fileCmd, String filePath) {
        super(fileCmd);
        this.filePath = filePath;
        // new File only splits the path and reads nothing from disk, so a missing file still gets
        // a name.
        this.fileName = filePath == null ? null : new File(filePath).getName();
    }

    @Override
    void parseBody(ByteBuffer buffer) {
        type = ATFileCategory.fromValue(toUnsignedInt(buffer.get()));
        fileSize = buffer.getInt();
        crc = buffer.getInt();
        fileOffset = buffer.getInt();
        // Unsigned: mtu up to 65535, maxFrames up to 255.
        mtu = toUnsignedInt(buffer.getShort());
        maxFrames = toUnsignedInt(buffer.get());
        // Name length is one unsigned byte, 0 to 255.
        byte[] name = new byte[toUnsignedInt(buffer.get())];
        buffer.get(name);
        fileName = new String(name, StandardCharsets.UTF_8);
    }

    /**
     * The body is 17 bytes plus the name. With the 4-byte header, a 255-byte name gives 276,
     * within encode's 512.
     */
    @Override
    void encodeBody(ByteBuffer buffer) {
        // A null name is sent as length 0.
        byte[] name = fileName == null ? new byte[0] : fileName.getBytes(StandardCharsets.UTF_8);
        buffer.put((byte) (type == null ? 0 : type.getValue()));
        buffer.putInt(fileSize);
        buffer.putInt(crc);
        buffer.putInt(fileOffset);
        // The cast keeps the low 16 bits, so 65536 would go out as 0.
        buffer.putShort((short) mtu);
        // Low 8 bits only, so 256 frames per block would go out as 0.
        buffer.put((byte) maxFrames);
        buffer.put((byte) name.length);
        buffer.put(name);
    }

    public ATFileCategory getType() {
        return type;
    }

    public void setType(ATFileCategory type) {
        this.type = type;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }

    public int getFileOffset() {
        return fileOffset;
    }

    public void setFileOffset(int fileOffset) {
        this.fileOffset = fileOffset;
    }

    public int getMtu() {
        return mtu;
    }

    public void setMtu(int mtu) {
        this.mtu = mtu;
    }

    public int getMaxFrames() {
        return maxFrames;
    }

    public void setMaxFrames(int maxFrames) {
        this.maxFrames = maxFrames;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public byte[] getFileData() {
        return fileData;
    }

    /**
     * Stores the array reference given; the bytes are not encoded.
     */
    public void setFileData(byte[] fileData) {
        this.fileData = fileData;
    }

    @Override
    public String toString() {
        return "ATFileSummary{fileName=" + fileName + ", type=" + type + ", fileSize=" + fileSize + ", offset="
                + fileOffset + ", mtu=" + mtu + ", maxFrames=" + maxFrames + ", sessionId=" + getSessionId() + '}';
    }
}
