package com.calrovia.plugin.ble.utils;

import com.calrovia.plugin.ble.data.other.TimePeriod;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Formatting helpers for addresses, UUIDs and times.
 */
public final class BleUtils {

    /**
     * Low 96 bits shared by every 16-bit Bluetooth SIG UUID.
     */
    private static final String SIG_BASE_SUFFIX = "-0000-1000-8000-00805f9b34fb";

    private BleUtils() {
    }

    /**
     * Turns a MAC into the device id form: "aa:bb:cc:11:22:33" becomes "AABBCC112233".
     */
    public static String format(String value) {
        if (value == null) {
            return null;
        }
        return value.replace(":", "").toUpperCase(Locale.US);
    }

    /**
     * A UUID on the SIG base gives its 16-bit short form, e.g. "2A35"; any other UUID gives its
     * full upper-case string.
     */
    public static String formatUuid(UUID uuid) {
        if (uuid == null) {
            return null;
        }
        String text = uuid.toString();
        if (text.startsWith("0000") && text.endsWith(SIG_BASE_SUFFIX)) {
            return text.substring(4, 8).toUpperCase(Locale.US);
        }
        return text.toUpperCase(Locale.US);
    }

    public static String getCharacteristicName(UUID uuid) {
        return uuid == null ? "null" : formatUuid(uuid);
    }

    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /**
     * Night is 0-6 h, morning 6-12 h, afternoon 12-18 h and evening 18-24 h, in local time.
     */
    public static TimePeriod getTimePeriod(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour < 6) {
            return TimePeriod.NIGHT;
        } else if (hour < 12) {
            return TimePeriod.MORNING;
        } else if (hour < 18) {
            return TimePeriod.AFTERNOON;
        }
        return TimePeriod.EVENING;
    }
}
