package com.calrovia.plugin.ble.link.gatt;

/**
 * The device a GattConnection links to.
 */
public interface DeviceInfo
{
    /**
     * The Bluetooth address of the device; GattConnector connects to this device.
     */
    String getDeviceMac();

    /**
     * The advertisement the device was found by, as hex; used in logs.
     */
    String getAdvertisementData();
}
