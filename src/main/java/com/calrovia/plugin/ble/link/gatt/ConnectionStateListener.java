package com.calrovia.plugin.ble.link.gatt;

/**
 * What a GattConnection reports to its owner.
 */
public interface ConnectionStateListener
{
    /**
     * A record, device information or pairing message from the device's protocol handler.
     */
    void onCallbackData(String deviceId, GattConnection connection, Object data);

    /**
     * Called for each link state the connection moves through, with the connection reporting it.
     */
    void onConnectStateChanged(String deviceId, ConnectStateMapper state, GattConnection connection);

    /**
     * The link is gone for good: no further reconnect will be tried.
     */
    void onConnectionLost(String deviceMac, GattConnection connection);
}
