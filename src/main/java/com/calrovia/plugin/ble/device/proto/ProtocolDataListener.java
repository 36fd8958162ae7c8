package com.calrovia.plugin.ble.device.proto;

/**
 * Base of the protocol handlers' packet listeners.
 */
public abstract class ProtocolDataListener implements DecodeListener {
}
