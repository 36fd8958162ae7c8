package com.calrovia.plugin.ble.device.proto;

import java.util.Collection;

/**
 * Receives the packets a ProtoDecoder puts together from a device's notifications.
 */
public interface DecodeListener {

    /**
     * content starts with the command, with the version removed. A5ProtoDecoder calls this even
     * for frames whose checksum failed.
     */
    void onPacketReceived(String deviceMac, DeviceProtoInfo packet);

    /**
     * The device logged in; the packet carries its login data.
     */
    void onLoginPacketReceived(String deviceMac, DeviceProtoInfo packet);

    /**
     * Bytes that did not make a packet, dropped.
     */
    void onUntreatedPackets(String deviceMac, Collection<DeviceProtoInfo> packets);
}
