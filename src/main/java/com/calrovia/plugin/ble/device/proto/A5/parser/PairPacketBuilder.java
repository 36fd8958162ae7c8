package com.calrovia.plugin.ble.device.proto.A5.parser;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * The app's packets while pairing an A5 tracker.
 */
public final class PairPacketBuilder {

    private PairPacketBuilder() {
    }

    /**
     * Accepts the login: the login answer with status 01 and the command version, then how the
     * tracker confirms the pairing (3 asks the user, 4 and 5 are the tracker's own modes).
     */
    public static byte[] buildAuthResponse(String cmdVersion, int loginAuthMode) {
        // The status is always 01, so this only accepts.
        byte[] response = ResponseParser.encode(ResponseParser.LOGIN_RESPONSE, "01", cmdVersion);
        byte[] data = new byte[response.length + 1];
        System.arraycopy(response, 0, data, 0, response.length);
        // The mode byte follows the version bytes.
        data[response.length] = (byte) loginAuthMode;
        return data;
    }

    /**
     * Result of comparing the random codes (0x7B): 1 or 0, then the code the user typed as text.
     */
    public static byte[] buildRandomCheck(String userRandom, boolean matches) {
        // The code is sent as ASCII digits, not as a number. A null code sends no code bytes.
        byte[] code = userRandom == null ? new byte[0] : userRandom.getBytes(StandardCharsets.US_ASCII);
        byte[] data = new byte[code.length + 2];
        data[0] = 0x7B;
        data[1] = (byte) (matches ? 1 : 0);
        System.arraycopy(code, 0, data, 2, code.length);
        return data;
    }

    /**
     * The user's confirmation (0xE3): 1 or 0, then the weight in 10 g and the height in cm, 2
     * bytes each, big-endian.
     */
    public static byte[] buildPairConfirm(boolean confirmed, float weight, float height) {
        return ByteBuffer.allocate(6).order(ByteOrder.BIG_ENDIAN)
                .put((byte) 0xE3)
                .put((byte) (confirmed ? 1 : 0))
                .putShort((short) Math.round(weight * 100))
                .putShort((short) Math.round(height * 100))
                .array();
    }
}
