package com.calrovia.plugin.ble.device.proto;

import java.util.UUID;

/**
 * Standard Bluetooth SIG battery level characteristic (0x2A19).
 */
public final class BatteryUuids {

    /**
     * Per the Bluetooth SIG specification, its value is one byte, 0 to 100 percent.
     */
    public static final UUID BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

    private BatteryUuids() {
    }
}
