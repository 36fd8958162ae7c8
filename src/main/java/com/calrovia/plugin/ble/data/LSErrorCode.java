package com.calrovia.plugin.ble.data;

/**
 * Result of a setting or file push.
 */
public enum LSErrorCode {
    Success
}
