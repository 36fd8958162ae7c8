package com.calrovia.plugin.ble.device.proto;

import java.util.UUID;

/**
 * Service and characteristic UUIDs shared by the protocol handlers.
 */
public final class BleUuids {

    /**
     * Standard Bluetooth SIG device information service (0x180A) and its characteristics.
     */
    public static final UUID DEVICEINFO_SERVICE_UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    public static final UUID DEVICEINFO_SERVICE_MODEL_CHARACTERISTIC_UUID = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb");
    public static final UUID DEVICEINFO_SERVICE_SERIAL_NUMBER_CHARACTERISTIC_UUID = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb");
    public static final UUID DEVICEINFO_SERVICE_FIRMWARE_REVISION_CHARACTERISTIC_UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    public static final UUID DEVICEINFO_SERVICE_HARDWARE_REVISION_CHARACTERISTIC_UUID = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb");
    public static final UUID DEVICEINFO_SERVICE_SOFTWARE_REVISION_CHARACTERISTIC_UUID = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb");
    public static final UUID DEVICEINFO_SERVICE_MANUFACTURER_CHARACTERISTIC_UUID = UUID.fromString("00002a29-0000-1000-8000-00805f9b34fb");

    /**
     * Vendor characteristic FCC8, read for the battery state.
     */
    public static final UUID CHARACTERISTIC_UUID_ANCS_TEXT_READ = UUID.fromString("0000fcc8-0000-1000-8000-00805f9b34fb");

    /**
     * A6 protocol. Every A6 device has a 16-bit service in the A6xx range; A602 is the scale's.
     * Commands go to A624 and acks to A625; A640 and A641 are read for battery and features.
     */
    public static final UUID SERVICE_UUID_SCALE_A6 = UUID.fromString("0000a602-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_UUID_A6_WRITE = UUID.fromString("0000a624-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_UUID_A6_WRITE_ACK = UUID.fromString("0000a625-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_UUID_A6_BATTERY = UUID.fromString("0000a640-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_UUID_A6_FEATURE = UUID.fromString("0000a641-0000-1000-8000-00805f9b34fb");

    private BleUuids() {
    }
}
