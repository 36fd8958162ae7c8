package com.calrovia.plugin.ble.device.proto.a6.packet;

import com.calrovia.plugin.ble.data.scale.LSScaleCmd;

/**
 * A setting message. Sent by the app it is the setting's command and data; sent by the device
 * (ResponseSetting or ResponseSettingBpm) its data is the answered setting's command (16 bits, big
 * endian) and a state byte.
 */
public class SettingResponsePacket extends BasePacket {

    private final byte[] data;

    public SettingResponsePacket(LSScaleCmd cmd, byte[] data) {
        super(cmd.getValue());
        this.data = data;
    }

    public byte[] encode() {
        return encodeMessage(cmd, data);
    }

    public LSScaleCmd getSettingCmd() {
        // Needs at least 3 bytes, as in a device-sent setting: a 2-byte command, big endian, then
        // the state.
        return LSScaleCmd.getScaleCmd((ChunkPacket.unsignedByte(data[0]) << 8) | ChunkPacket.unsignedByte(data[1]));
    }

    public int getState() {
        return ChunkPacket.unsignedByte(data[2]);
    }
}
