package com.calrovia.plugin.ble;

import com.calrovia.plugin.ble.data.LSDeviceInfo;

/**
 * Receives the devices a search finds, each once until the scan cache is cleared. Override the
 * method needed.
 */
public class OnSearchingListener {

    /**
     * Called for each found device; the default implementation ignores it.
     */
    public void onSearchResults(LSDeviceInfo deviceInfo) {
    }
}
