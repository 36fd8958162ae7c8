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
    /**
     * Each is its 16-bit id (2A23 to 2A29) set in the Bluetooth base UUID. UUID.equals compares
     * all 128 bits, so the full form must match.
     */
    public static final UUID DEVICEINFO_SERVICE_MODEL_CHARACTERISTIC_UUID = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb");
    public static final UUID DEVICEINFO_SERVICE_SERIAL_NUMBER_CHARACTERISTIC_UUID = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb");
    public static final UUID DEVICEINFO_SERVICE_FIRMWARE_REVISION_CHARACTERISTIC_UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    public static final UUID DEVICEINFO_SERVICE_HARDWARE_REVISION_CHARACTERISTIC_UUID = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb");
    public static final UUID DEVICEINFO_SERVICE_SOFTWARE_REVISION_CHARACTERISTIC_UUID = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb");
    public static final UUID DEVICEINFO_SERVICE_MANUFACTURER_CHARACTERISTIC_UUID = UUID.fromString("00002a29-0000-1000-8000-00805f9b34fb");
    /**
     * Per the Bluetooth SIG specification, System ID holds 8 binary bytes; the others are UTF-8
     * text.
     */
    public static final UUID DEVICEINFO_SERVICE_SYSTEM_ID_CHARACTERISTIC_UUID = UUID.fromString("00002a23-0000-1000-8000-00805f9b34fb");

    /**
     * Vendor characteristic FCC8, read for the battery state. It belongs to the tracker's message
     * service (FCC0): texts are written to FCC1 and answered on FCC2, images written to FCC3 and
     * answered on FCC4, and FCC5 is read for the image size.
     */
    public static final UUID CHARACTERISTIC_UUID_ANCS_TEXT_READ = UUID.fromString("0000fcc8-0000-1000-8000-00805f9b34fb");
    public static final UUID SERVICE_UUID_ANCS = UUID.fromString("0000fcc0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_UUID_ANCS_TEXT_WRITE = UUID.fromString("0000fcc1-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_UUID_ANCS_TEXT_INDICATE = UUID.fromString("0000fcc2-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_UUID_ANCS_IMAGE_WRITE = UUID.fromString("0000fcc3-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_UUID_ANCS_IMAGE_INDICATE = UUID.fromString("0000fcc4-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_UUID_ANCS_IMAGE_READ = UUID.fromString("0000fcc5-0000-1000-8000-00805f9b34fb");
    /**
     * A5 protocol (activity trackers), service A500: A501 is the old notify characteristic,
     * commands go to A502 and answers come on A503, A504 is read for the frame size the tracker
     * wants, and files travel both ways on A505. Older trackers use the WeChat service (FEE7).
     */
    public static final UUID PEDOMETER_SERVICE_UUID_A5 = UUID.fromString("0000a500-0000-1000-8000-00805f9b34fb");
    /**
     * Frames from A5ProtoDecoder.encodePackage are written here.
     */
    public static final UUID PEDOMETER_A5_WRITE_CHARACTERISTIC_UUID = UUID.fromString("0000a502-0000-1000-8000-00805f9b34fb");
    public static final UUID PEDOMETER_A5_READ_CHARACTERISTIC_UUID = UUID.fromString("0000a504-0000-1000-8000-00805f9b34fb");
    /**
     * One characteristic carries file data both ways.
     */
    public static final UUID PEDOMETER_A5_WRITE_FILE_CHARACTERISTIC_UUID = UUID.fromString("0000a505-0000-1000-8000-00805f9b34fb");
    public static final UUID PEDOMETER_SERVICE_UUID_WECHAT = UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb");
    /**
     * Firmware update service (A700) of A5 trackers: A701 notifies, A702 takes the image.
     */
    public static final UUID APOLLO_DEVICE_DFU_SERVICE_UUID = UUID.fromString("0000a700-0000-1000-8000-00805f9b34fb");
    /**
     * OtaPlugin writes every piece of the image here and leaves this characteristic out of
     * byte-by-byte logging.
     */
    public static final UUID APOLLO_DEVICE_DFU_WRITE_CHARACTERISTIC_UUID = UUID.fromString("0000a702-0000-1000-8000-00805f9b34fb");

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
