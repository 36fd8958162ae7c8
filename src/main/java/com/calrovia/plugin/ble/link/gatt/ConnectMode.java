package com.calrovia.plugin.ble.link.gatt;

/**
 * Why a link is opened: to pair a device, or to sync its data.
 */
public enum ConnectMode
{
    Pair,
    Sync
}
