package com.calrovia.plugin.ble.link;

/**
 * Whether a push reads something from the device or writes a setting to it.
 */
public enum OperationType {
    Read,
    Write
}
