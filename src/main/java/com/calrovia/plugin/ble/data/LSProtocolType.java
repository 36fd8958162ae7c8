package com.calrovia.plugin.ble.data;

/**
 * Protocol a device speaks, found from its advertisement; LSDeviceInfo carries it as the name
 * string. Standard is the Bluetooth SIG blood pressure service (0x1810).
 */
public enum LSProtocolType {
    Standard,
    A5,
    A6,
    /**
     * Renaming a constant changes the string LSDeviceInfo carries for it.
     */
    Unknown
}
