package com.calrovia.plugin.ble.data.other;

/**
 * Part of the day a connection started in; UNKNOWN when no start time is known.
 */
public enum TimePeriod {
    UNKNOWN,
    NIGHT,
    MORNING,
    AFTERNOON,
    EVENING
}
