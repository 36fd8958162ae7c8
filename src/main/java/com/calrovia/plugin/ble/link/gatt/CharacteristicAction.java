package com.calrovia.plugin.ble.link.gatt;

/**
 * The GATT operations a handler runs, and the notices that a queued batch of reads, enables or
 * disables is done.
 */
public enum CharacteristicAction
{
    ReadCharacteristic,
    WriteCharacteristic,
    EnableCharacteristic,
    DisableCharacteristic,
    RequestMtu,
    /**
     * These three are notices that a queued batch has ended, not GATT operations.
     */
    ReadDone,
    EnableDone,
    DisableDone
}
