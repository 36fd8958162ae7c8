package com.calrovia.plugin.ble.utils;

import com.calrovia.plugin.ble.data.LSDeviceInfo;

/**
 * Values worked out from tracker data.
 */
public final class DataParseUtils {

    /**
     * A tracker's cell runs from 3.4 V (empty) to 4.2 V (full).
     */
    private static final float EMPTY_VOLTAGE = 3.4f;
    private static final float FULL_VOLTAGE = 4.2f;

    private DataParseUtils() {
    }

    /**
     * Battery level in percent from the voltage (volts), linear between empty and full.
     */
    public static int getPedometerBattery(LSDeviceInfo deviceInfo, float voltage) {
        // Example: 3.8 V gives (3.8 - 3.4) / 0.8 * 100 = 50.
        float level = (voltage - EMPTY_VOLTAGE) / (FULL_VOLTAGE - EMPTY_VOLTAGE) * 100;
        // Clamped, so 3.2 V gives 0 and 4.3 V gives 100.
        return Math.round(Math.max(0, Math.min(100, level)));
    }

    /**
     * A tracker's serial number from its System ID characteristic (2A23), which holds it least
     * significant byte first: the bytes in reverse order, as hex.
     */
    public static String toDeviceSn(byte[] systemId) {
        // Example: {0x01, 0x02, 0x03} gives "030201"; an empty array gives "".
        byte[] reversed = new byte[systemId.length];
        for (int i = 0; i < systemId.length; i++) {
            reversed[i] = systemId[systemId.length - 1 - i];
        }
        return ByteUtils.toHexString(reversed);
    }
}
