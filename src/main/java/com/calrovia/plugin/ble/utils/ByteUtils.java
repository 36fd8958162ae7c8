package com.calrovia.plugin.ble.utils;

import com.calrovia.plugin.ble.data.bpm.LSBloodPressure;

import java.nio.charset.StandardCharsets;

/**
 * Byte helpers for characteristic values.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    /**
     * Text of a device information value, without trailing NUL bytes or spaces.
     */
    public static String toInfoString(byte[] value) {
        if (value == null) {
            return null;
        }
        return new String(value, StandardCharsets.UTF_8).replace("\u0000", "").trim();
    }

    /**
     * Hex followed by the text form, e.g. "41 42 (AB)".
     */
    public static String toLogString(byte[] value) {
        if (value == null) {
            return "null";
        }
        return toDebugString(value) + " (" + toInfoString(value) + ")";
    }

    /**
     * Hex bytes separated by spaces, e.g. "0A 1B".
     */
    public static String toDebugString(byte[] value) {
        if (value == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : value) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }

    /**
     * Hex bytes without separators, e.g. "0A1B".
     */
    public static String toHexString(byte[] value) {
        if (value == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : value) {
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }

    public static int toUnsignedInt(byte value) {
        return value & 0xFF;
    }

    /**
     * Records on the vendor service (8A81) use the layout of the standard measurement
     * characteristic; they are stored records rather than the cuff's live result.
     */
    public static LSBloodPressure parseCustomMeasurement(byte[] value) {
        return new LSBloodPressure(value, false);
    }
}
