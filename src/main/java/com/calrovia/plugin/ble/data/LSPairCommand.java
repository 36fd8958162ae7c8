package com.calrovia.plugin.ble.data;

/**
 * Step of a pairing exchange carried by LSDevicePairSetting.
 */
public enum LSPairCommand {
    DeviceIdRequest,
    PairResults
}
