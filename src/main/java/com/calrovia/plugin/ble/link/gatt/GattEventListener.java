/*
 * Declares no methods. GattConnection implements it, so it only tags types.
 */
package com.calrovia.plugin.ble.link.gatt;

public interface GattEventListener
{
}
