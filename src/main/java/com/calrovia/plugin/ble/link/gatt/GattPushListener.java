package com.calrovia.plugin.ble.link.gatt;

import com.calrovia.plugin.ble.data.LSErrorCode;

/**
 * Progress and results of settings and files pushed to a device.
 */
public interface GattPushListener
{
    /**
     * fileId and settingName carry the message key that the protocol handler passed in.
     */
    void onFilePushProgressChanged(String deviceMac, String fileId, int percent);

    void onFilePushStateChanged(String deviceMac, String fileId, int state, int resultCode);

    void onSettingPushResponse(String deviceMac, String settingName, Object object);

    void onSettingPushResults(String deviceMac, String settingName, boolean result, LSErrorCode code);
}
