package com.calrovia.plugin.ble.device.proto.A5.parser;

import java.nio.ByteBuffer;

/**
 * Values the A5 frames carry.
 */
public final class ParserUtils {

    private ParserUtils() {
    }

    /**
     * The current time as a tracker frame holds it: seconds since the epoch, 4 bytes big-endian.
     */
    public static byte[] getCurrentUtc() {
        // Big-endian is ByteBuffer's default. The int cast holds seconds up to 2^31 − 1.
        return ByteBuffer.allocate(4).putInt((int) (System.currentTimeMillis() / 1000)).array();
    }
}
