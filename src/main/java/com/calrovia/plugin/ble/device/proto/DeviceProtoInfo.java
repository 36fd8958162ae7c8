package com.calrovia.plugin.ble.device.proto;

import com.calrovia.plugin.ble.utils.ByteUtils;

/**
 * A packet a device sent: its package id, command version and command, the command and data
 * (content), and the checksum it carried against the one worked out.
 */
public class DeviceProtoInfo implements ProtoDeviceDataPacket {

    private final String packageId;
    private final String cmdVersion;
    private final byte[] content;
    /**
     * expectedCrc is the byte the frame carried and actualCrc is the sum worked out. Both are 0
     * for untreated bytes, which therefore count as valid.
     */
    private final int expectedCrc;
    private final int actualCrc;

    public DeviceProtoInfo(String packageId, String cmdVersion, byte[] content, int expectedCrc, int actualCrc) {
        this.packageId = packageId;
        this.cmdVersion = cmdVersion;
        this.content = content;
        this.expectedCrc = expectedCrc;
        this.actualCrc = actualCrc;
    }

    @Override
    public String getPackageId() {
        return packageId;
    }

    @Override
    public String getCmdVersion() {
        return cmdVersion;
    }

    /**
     * The command as 2 hex digits; null for a packet too short to have one.
     */
    @Override
    public String getCommand() {
        // Never null for frames from A5ProtoDecoder, whose content always has at least one byte.
        return content.length == 0 ? null : String.format("%02X", content[0] & 0xFF);
    }

    @Override
    public byte[] getContent() {
        return content;
    }

    @Override
    public String getHexData() {
        // Example: version "AA01" and content 10 02 give "AA011002".
        return (cmdVersion == null ? "" : cmdVersion) + ByteUtils.toHexString(content);
    }

    @Override
    public boolean isCrcValid() {
        return expectedCrc == actualCrc;
    }

    public String getExpectedCrc() {
        // Two uppercase hex digits, for values 0 to 255.
        return String.format("%02X", expectedCrc);
    }

    public String getActualCrc() {
        return String.format("%02X", actualCrc);
    }

    @Override
    public String toString() {
        return "DeviceProtoInfo{packageId=" + packageId + ", cmdVersion=" + cmdVersion + ", content="
                + ByteUtils.toHexString(content) + ", crcValid=" + isCrcValid() + '}';
    }
}
