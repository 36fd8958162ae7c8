package com.calrovia.plugin.ble.data.tracker.setting;

/**
 * Weather shown on the tracker; Invalid when there is none.
 */
public enum ATWeatherType {
    /**
     * This is the only constant, so no other weather can be expressed.
     */
    Invalid
}
