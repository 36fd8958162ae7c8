package com.calrovia.plugin.ble.data;

/**
 * Kind of device a search looks for.
 */
public enum LSDeviceType {
    /**
     * Blood pressure meter; of these, only A6 meters can be paired.
     */
    BloodPressureMeter,
    /**
     * A5 activity tracker (band or watch).
     */
    ActivityTracker
}
