package com.calrovia.plugin.ble;

import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.LSDevicePairSetting;

/**
 * Receives the course of a pairing. Override the methods needed.
 */
public class OnPairingListener {

    /**
     * The pairing result: 0 when paired, any other value when it failed.
     */
    public void onStateChanged(LSDeviceInfo deviceInfo, int status) {
    }

    /**
     * A message the app must answer through LSBluetoothManager.pushPairSetting; deviceId is the
     * device's MAC.
     */
    public void onMessageUpdate(String deviceId, LSDevicePairSetting setting) {
    }
}
