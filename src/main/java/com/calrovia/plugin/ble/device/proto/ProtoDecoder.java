package com.calrovia.plugin.ble.device.proto;

import java.util.UUID;

/**
 * Turns a device's notifications into packets and the app's commands into frames.
 */
public interface ProtoDecoder {

    /**
     * Adds notified bytes; each packet they complete goes to the listener.
     *
     * @param cmdVersion the command version the frames carry, or null when they carry none
     */
    void decodePackage(UUID characteristicUuid, byte[] data, String cmdVersion);

    /**
     * A frame with this package id (hex) holding the command bytes.
     */
    byte[] encodePackage(String packageId, byte[] data, String cmdVersion);
}
