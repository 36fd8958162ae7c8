package com.calrovia.plugin.ble.device.proto.A5.parser;

/**
 * Hour and minute of a time written "HH:mm"; 0 for a missing or malformed part.
 */
public final class f {

    private f() {
    }

    /**
     * The hour.
     */
    public static int a(String time) {
        return part(time, 0);
    }

    /**
     * The minute.
     */
    public static int b(String time) {
        return part(time, 1);
    }

    private static int part(String time, int index) {
        // Examples: "7:05" gives hour 7 and minute 5; "07" gives minute 0; a null time gives 0 for
        // both. Values such as "25:99" pass unchanged.
        String[] parts = time == null ? new String[0] : time.trim().split(":");
        try {
            return index < parts.length ? Integer.parseInt(parts[index].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
