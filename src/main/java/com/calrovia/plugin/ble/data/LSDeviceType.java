package com.calrovia.plugin.ble.data;

/**
 * Kind of device a search looks for.
 */
public enum LSDeviceType {
    BloodPressureMeter
}
