package com.calrovia.plugin.ble.device.proto.a6.packet;

import com.calrovia.plugin.ble.data.scale.LSScaleCmd;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * The id the app registers on the device (RegisterDeviceID) and the device's reply
 * (ResponseDeviceID): a status byte then the id as ASCII text. Status 1 means registered.
 */
public class DeviceIdPacket extends BasePacket {

    private final String deviceId;
    private final int status;

    public DeviceIdPacket(String deviceId, int status) {
        super(LSScaleCmd.RegisterDeviceID.getValue());
        this.deviceId = deviceId;
        this.status = status;
    }

    DeviceIdPacket(byte[] data) {
        super(LSScaleCmd.ResponseDeviceID.getValue());
        this.status = ChunkPacket.unsignedByte(data[0]);
        // Needs at least the status byte; with nothing after it the id is empty. Non-ASCII bytes
        // decode as the replacement character.
        this.deviceId = new String(data, 1, data.length - 1, StandardCharsets.US_ASCII);
    }

    public byte[] encode() {
        // Characters outside ASCII are encoded as '?'.
        byte[] id = deviceId.getBytes(StandardCharsets.US_ASCII);
        ByteBuffer buffer = ByteBuffer.allocate(1 + id.length);
        buffer.put((byte) status);
        buffer.put(id);
        return encodeMessage(cmd, buffer.array());
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getStatus() {
        return status;
    }
}
