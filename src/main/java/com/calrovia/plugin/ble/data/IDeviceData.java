package com.calrovia.plugin.ble.data;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base of every record a device reports: the raw bytes, the broadcast id of the device that sent
 * it, and the measurement time as "yyyy-MM-dd HH:mm:ss".
 */
public abstract class IDeviceData {

    protected byte[] srcData;
    protected String broadcastId;
    protected String measureTime;

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public String getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(String measureTime) {
        this.measureTime = measureTime;
    }

    /**
     * Formats a time given in seconds since the epoch, in local time.
     */
    protected String formatUtcTime(long utc) {
        // utc is in seconds, hence the factor of 1000. A new formatter is made per call because
        // SimpleDateFormat is not thread-safe; Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(utc * 1000));
    }
}
