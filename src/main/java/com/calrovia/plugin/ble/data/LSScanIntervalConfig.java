package com.calrovia.plugin.ble.data;

/**
 * Enabled, a search scans at the balanced interval to save power; disabled, it scans without pause
 * (low latency).
 */
public class LSScanIntervalConfig {

    /**
     * Final, so changing the mode needs a new config.
     */
    private final boolean enable;

    public LSScanIntervalConfig(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
