/*
 * Declares an empty class with no fields or methods.
 */
package com.calrovia.plugin.ble.device.proto;

public class ProtoHolder {
}
