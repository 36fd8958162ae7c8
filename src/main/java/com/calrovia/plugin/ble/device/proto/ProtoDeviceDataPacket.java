package com.calrovia.plugin.ble.device.proto;

/**
 * A packet a device sent, as the pairing reads it.
 */
public interface ProtoDeviceDataPacket {

    /**
     * The package id, as 4 hex digits; answers reuse it.
     */
    String getPackageId();

    String getCmdVersion();

    /**
     * The command, as 2 hex digits.
     */
    String getCommand();

    /**
     * Command version (when the frame has one), command and data, as hex.
     */
    String getHexData();

    /**
     * Command and data.
     */
    byte[] getContent();

    boolean isCrcValid();
}
