package com.calrovia.plugin.ble.data;

/**
 * Step of a pairing exchange carried by LSDevicePairSetting. A6 meters ask for a device id and
 * report the result; A5 trackers also ask the app to accept the pairing (PairRequest), to type the
 * random code they show (RandomCodeConfirm) and to confirm the user (PairConfirm).
 */
public enum LSPairCommand {
    DeviceIdRequest,
    /**
     * Ends the pairing; LSBluetoothManager expects an Integer result in obj.
     */
    PairResults,
    PairRequest,
    RandomCodeConfirm,
    PairConfirm
}
