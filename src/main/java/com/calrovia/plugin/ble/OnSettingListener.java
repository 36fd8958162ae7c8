package com.calrovia.plugin.ble;

/**
 * Result of a setting pushed to a device. Called on the main thread.
 */
public abstract class OnSettingListener {

    /**
     * Called when the push succeeded; the default implementation does nothing.
     */
    public void onSuccess(String deviceMac) {
    }

    /**
     * @param errorCode an LSErrorCode code
     */
    public void onFailure(int errorCode) {
    }

    /**
     * What the device answered to a read, e.g. its battery info.
     */
    public void onDataUpdate(Object data) {
    }
}
