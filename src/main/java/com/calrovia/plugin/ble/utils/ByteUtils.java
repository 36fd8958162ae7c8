package com.calrovia.plugin.ble.utils;

import com.calrovia.plugin.ble.data.bpm.LSBloodPressure;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

/**
 * Byte helpers for characteristic values and tracker frames. Multi-byte numbers are big-endian
 * unless an order is given.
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

    /**
     * "0A1B" gives {0x0A, 0x1B}; null for null.
     */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null) {
            return null;
        }
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return data;
    }

    /**
     * Hex bytes joined by dashes, e.g. "60-FE-29-B7".
     */
    public static String toDashedHexString(byte[] value) {
        return toDebugString(value).replace(' ', '-');
    }

    /**
     * The text a hex string encodes, e.g. "3132" gives "12".
     */
    public static String decodeHex(String hex) {
        return new String(hexStringToBytes(hex), StandardCharsets.UTF_8);
    }

    /**
     * Text as UTF-8 bytes.
     */
    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Bytes as text, without NUL bytes.
     */
    public static String bytesToString(byte[] value) {
        return new String(value, StandardCharsets.UTF_8).replace("\u0000", "");
    }

    /**
     * Up to 8 bytes as an unsigned number.
     */
    public static long bytesToLong(byte[] value) {
        long result = 0;
        for (byte b : value) {
            result = (result << 8) | (b & 0xFF);
        }
        return result;
    }

    /**
     * Up to 4 bytes as a number in the given order.
     */
    public static int toInt(byte[] value, ByteOrder order) {
        byte[] padded = new byte[4];
        int length = Math.min(value.length, 4);
        System.arraycopy(value, 0, padded, order == ByteOrder.BIG_ENDIAN ? 4 - length : 0, length);
        return ByteBuffer.wrap(padded).order(order).getInt();
    }

    public static byte[] intToBytes(int value) {
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    public static byte[] shortToBytes(short value) {
        return ByteBuffer.allocate(2).putShort(value).array();
    }

    /**
     * CRC-32 of the bytes.
     */
    public static long computeCrc(byte[] value) {
        CRC32 crc = new CRC32();
        crc.update(value);
        return crc.getValue();
    }

    /**
     * IEEE-11073 32-bit FLOAT: an 8-bit signed exponent over a 24-bit signed mantissa.
     */
    public static float decodeFloat(int value) {
        int mantissa = (value << 8) >> 8;
        int exponent = value >> 24;
        return (float) (mantissa * Math.pow(10, exponent));
    }

    /**
     * IEEE-11073 16-bit SFLOAT: a 4-bit signed exponent over a 12-bit signed mantissa.
     */
    public static float decodeShortFloat(short value) {
        int mantissa = (value << 20) >> 20;
        int exponent = value >> 12;
        return (float) (mantissa * Math.pow(10, exponent));
    }

    /**
     * A tracker's id from its System ID characteristic (2A23): the bytes as hex.
     */
    public static String toDeviceId(byte[] systemId) {
        return toHexString(systemId);
    }

    /**
     * The digits of the random code a tracker shows.
     */
    public static String toRandomCode(String text) {
        return text == null ? null : text.replaceAll("[^0-9]", "");
    }

    /**
     * The number in a model name, e.g. "LS431" gives 431; 0 when it has none.
     */
    public static int parseModelValue(String model) {
        String digits = model == null ? "" : model.replaceAll("[^0-9]", "");
        return digits.isEmpty() || digits.length() > 9 ? 0 : Integer.parseInt(digits);
    }
}
