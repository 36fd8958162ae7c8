package com.calrovia.plugin.ble.device.proto.a6.packet;

import com.calrovia.plugin.ble.data.scale.LSScaleCmd;

/**
 * The app's bind notice (Binding: the bind code from the auth request and a state byte) and the
 * device's reply (ResponseBind: a state byte, 1 for bound).
 */
public class BindResponsePacket extends BasePacket {

    private final int bindCode;
    private final int state;

    public BindResponsePacket(int bindCode, int state) {
        super(LSScaleCmd.Binding.getValue());
        this.bindCode = bindCode;
        this.state = state;
    }

    BindResponsePacket(byte[] data) {
        super(LSScaleCmd.ResponseBind.getValue());
        this.bindCode = 0;
        // Needs at least one data byte.
        this.state = ChunkPacket.unsignedByte(data[0]);
    }

    public byte[] toBytes() {
        // Only the low 8 bits of each value are sent.
        return encodeMessage(cmd, new byte[]{(byte) bindCode, (byte) state});
    }

    public int getState() {
        return state;
    }
}
