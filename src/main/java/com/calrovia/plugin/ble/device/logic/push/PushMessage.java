package com.calrovia.plugin.ble.device.logic.push;

import com.calrovia.plugin.ble.data.LSDevicePairSetting;

/**
 * A message the app pushes to a connected device through its protocol handler.
 */
public class PushMessage {

    private final LSDevicePairSetting pairSetting;

    public PushMessage(LSDevicePairSetting pairSetting) {
        this.pairSetting = pairSetting;
    }

    public LSDevicePairSetting getPairSetting() {
        return pairSetting;
    }
}
