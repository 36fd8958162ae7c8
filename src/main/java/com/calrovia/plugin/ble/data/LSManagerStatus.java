package com.calrovia.plugin.ble.data;

/**
 * What LSBluetoothManager is busy with once initialised.
 */
public enum LSManagerStatus {
    /**
     * Initialised, with no pairing, syncing connection or scan running.
     */
    Free,
    Scanning,
    Syncing,
    Pairing
}
