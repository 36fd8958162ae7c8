/*
 * Carries the init exchange: the package-private constructor keeps the data of a device's
 * RequestInit, while encodeResponse builds the app's one-byte ResponseInit answer in ChunkPacket
 * frames.
 */
package com.calrovia.plugin.ble.device.proto.a6.packet;

import com.calrovia.plugin.ble.data.scale.LSScaleCmd;
import com.calrovia.plugin.ble.utils.ByteUtils;

/**
 * The device's init request (RequestInit) and the app's answer (ResponseInit, one byte 1 for
 * accepted).
 */
public class InitRequestPacket extends BasePacket {

    private final byte[] data;

    public InitRequestPacket() {
        super(LSScaleCmd.ResponseInit.getValue());
        this.data = new byte[]{0x01};
    }

    InitRequestPacket(byte[] data) {
        super(LSScaleCmd.RequestInit.getValue());
        this.data = data;
    }

    /**
     * Builds the answer from constants, so the result is the same whichever constructor made this
     * packet.
     */
    public byte[] encodeResponse() {
        return encodeMessage(LSScaleCmd.ResponseInit.getValue(), new byte[]{0x01});
    }

    @Override
    public String toString() {
        return "InitRequestPacket{cmd=" + String.format("%04X", cmd) + ", data=" + ByteUtils.toDebugString(data) + '}';
    }
}
