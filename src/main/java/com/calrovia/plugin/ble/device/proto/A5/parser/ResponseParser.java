package com.calrovia.plugin.ble.device.proto.A5.parser;

import com.calrovia.plugin.ble.utils.ByteUtils;

/**
 * The app's answers to an A5 tracker's packets: a status byte ("01" accepted, "00" refused)
 * under the answered kind of packet, followed by the command version the app speaks.
 */
public final class ResponseParser {

    /**
     * Answer to a data packet (0x01).
     */
    static final int DATA_RESPONSE = 0x01;
    /**
     * Answer to a login (0xA0).
     */
    static final int LOGIN_RESPONSE = 0xA0;

    private ResponseParser() {
    }

    public static byte[] encodeDataResponse(String status, String cmdVersion) {
        return encode(DATA_RESPONSE, status, cmdVersion);
    }

    public static byte[] encodeLoginResponse(String status, String cmdVersion) {
        return encode(LOGIN_RESPONSE, status, cmdVersion);
    }

    /**
     * Example: 0xA0, "01" and "AA01" give A0 01 AA 01. A null version gives a 2-byte answer.
     */
    static byte[] encode(int command, String status, String cmdVersion) {
        byte[] version = cmdVersion == null ? new byte[0] : ByteUtils.hexStringToBytes(cmdVersion);
        byte[] data = new byte[2 + version.length];
        data[0] = (byte) command;
        // Parsed as hex; only the low byte is kept.
        data[1] = (byte) Integer.parseInt(status, 16);
        System.arraycopy(version, 0, data, 2, version.length);
        return data;
    }
}
