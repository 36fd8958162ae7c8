/*
 * Holds UUID constants for the standard Bluetooth Blood Pressure service (0x1810) and its Blood
 * Pressure Feature, Measurement and Intermediate Cuff Pressure characteristics. It also holds a
 * custom service with its own characteristics.
 */
package com.calrovia.plugin.ble.device.proto;

import java.util.UUID;

/**
 * 血压
 */
public final class BloodPressureUuids {

    /**
     * Each value puts a 16-bit short id into the Bluetooth base UUID
     * 0000xxxx-0000-1000-8000-00805f9b34fb.
     */
    public static final UUID SERVICE = UUID.fromString("00001810-0000-1000-8000-00805f9b34fb");
    public static final UUID FEATURE = UUID.fromString("00002A49-0000-1000-8000-00805f9b34fb");
    public static final UUID MEASUREMENT = UUID.fromString("00002A35-0000-1000-8000-00805f9b34fb");
    /**
     * 0x2A36 is the standard Intermediate Cuff Pressure characteristic.
     */
    public static final UUID CUFF = UUID.fromString("00002A36-0000-1000-8000-00805f9b34fb");


    /* custom service */
    public static final UUID BMPCustomService = UUID.fromString("00008A81-0000-1000-8000-00805f9b34fb");
    /**
     * The custom characteristics use short ids in the 0x8A0n range under the 0x8A81 custom
     * service.
     */
    public static final UUID BMPMeasurementTimeInterval = UUID.fromString("00008A01-0000-1000-8000-00805f9b34fb");
    public static final UUID BMPMeasurementInformation = UUID.fromString("00008A02-0000-1000-8000-00805f9b34fb");
    public static final UUID BMPMeasurementDelete = UUID.fromString("00008A03-0000-1000-8000-00805f9b34fb");
    public static final UUID BMPMeasurementGetLatest = UUID.fromString("00008A04-0000-1000-8000-00805f9b34fb");
    public static final UUID BMPMeasurementErrorData = UUID.fromString("00008A05-0000-1000-8000-00805f9b34fb");
    public static final UUID BMPMeasurement24h = UUID.fromString("00008A06-0000-1000-8000-00805f9b34fb");
    public static final UUID BMPCloseBTConnection = UUID.fromString("00008A08-0000-1000-8000-00805f9b34fb");
}
