package com.calrovia.plugin.ble.link.gatt;

/**
 * The GATT operations a handler queues, and the notices that a queued batch of reads, enables or
 * disables is done.
 */
public enum CharacteristicAction
{
    ReadCharacteristic,
    WriteCharacteristic,
    EnableCharacteristic,
    DisableCharacteristic,
    ReadDone,
    EnableDone,
    DisableDone
}
