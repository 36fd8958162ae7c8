package com.calrovia.plugin.ble.link.gatt;

/**
 * Why a link ended or is being ended.
 */
public enum DisconnectReason
{
    /**
     * cancelDeviceConnected only writes the reason into its log line.
     */
    Unknown,
    Abnormal,
    Request,
    Close,
    Cancel
}
