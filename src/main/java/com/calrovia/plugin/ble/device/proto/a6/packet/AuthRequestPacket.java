package com.calrovia.plugin.ble.device.proto.a6.packet;

import com.calrovia.plugin.ble.data.scale.LSScaleCmd;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * The device's auth request (session byte, bind code byte, then its device id) and the app's
 * response (a type byte, 1 when pairing and 0 when syncing, then the echoed bytes).
 */
public class AuthRequestPacket extends BasePacket {

    private final int type;
    private final byte[] authData;
    private int authSession;
    private int bindCode;
    private byte[] deviceId;

    AuthRequestPacket(byte[] data) {
        super(LSScaleCmd.RequestAuth.getValue());
        this.type = 0;
        this.authData = data;
        // data must hold at least 2 bytes. With exactly 2, deviceId is empty.
        this.authSession = ChunkPacket.unsignedByte(data[0]);
        this.bindCode = ChunkPacket.unsignedByte(data[1]);
        this.deviceId = Arrays.copyOfRange(data, 2, data.length);
    }

    /**
     * @param response true for the app's answer (ResponseAuth), false for a request
     */
    public AuthRequestPacket(int type, byte[] data, boolean response) {
        super((response ? LSScaleCmd.ResponseAuth : LSScaleCmd.RequestAuth).getValue());
        this.type = type;
        this.authData = data;
    }

    public byte[] encode() {
        // The type byte comes first. A 10-byte authData makes 11 data bytes, 13 with the command,
        // which fits one frame.
        ByteBuffer buffer = ByteBuffer.allocate(1 + authData.length);
        buffer.put((byte) type);
        buffer.put(authData);
        return encodeMessage(cmd, buffer.array());
    }

    /**
     * All bytes of the request, which a sync echoes back.
     */
    public byte[] getAuthData() {
        return authData;
    }

    public int getAuthSession() {
        return authSession;
    }

    public int getBindCode() {
        return bindCode;
    }

    public byte[] getDeviceId() {
        return deviceId;
    }
}
