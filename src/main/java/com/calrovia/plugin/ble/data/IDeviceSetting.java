package com.calrovia.plugin.ble.data;

/**
 * A setting the app pushes to a device; getCmd is its command code.
 */
public interface IDeviceSetting {

    /**
     * The command code; LSDeviceSyncSetting builds its message key from it.
     */
    int getCmd();
}
