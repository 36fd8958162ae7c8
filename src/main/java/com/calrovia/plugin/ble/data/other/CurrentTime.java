package com.calrovia.plugin.ble.data.other;

import java.util.Calendar;

/**
 * Value for the Current Time characteristic (0x2A2B).
 */
public final class CurrentTime {

    private CurrentTime() {
    }

    /**
     * Local time as 10 bytes: year (uint16, little endian), month, day, hours, minutes, seconds,
     * day of week (1 Monday to 7 Sunday), fractions of a second in 1/256 (0) and adjust reason (0).
     */
    public static byte[] getCurrentTime() {
        // One Calendar read supplies every field, so the fields cannot straddle a second or day
        // boundary.
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Calendar counts Sunday=1 through Saturday=7, so Monday (2) becomes 1, Saturday (7)
        // becomes 6 and Sunday becomes 7.
        int dayOfWeek = now.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : now.get(Calendar.DAY_OF_WEEK) - 1;
        return new byte[]{
                (byte) (year & 0xFF),
                (byte) (year >> 8),
                (byte) (now.get(Calendar.MONTH) + 1),
                (byte) now.get(Calendar.DAY_OF_MONTH),
                (byte) now.get(Calendar.HOUR_OF_DAY),
                (byte) now.get(Calendar.MINUTE),
                (byte) now.get(Calendar.SECOND),
                (byte) dayOfWeek,
                0,
                0
        };
    }
}
