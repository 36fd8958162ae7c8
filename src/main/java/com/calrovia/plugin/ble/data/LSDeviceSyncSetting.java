package com.calrovia.plugin.ble.data;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A setting written to a device: cmd is its command code and encodeCmdBytes its bytes on the wire.
 * The message key names one push of the setting in the push results.
 */
public abstract class LSDeviceSyncSetting implements IDeviceSetting {

    private static final AtomicInteger SERIAL = new AtomicInteger();

    protected int cmd;
    protected String deviceModel;
    private String msgKey;

    public abstract byte[] encodeCmdBytes();

    @Override
    public abstract int getCmd();

    /**
     * The command in decimal and a serial number, e.g. "251-7"; fixed once asked for.
     */
    public synchronized String getMsgKey() {
        // Synchronized, so concurrent first calls get one key and use up one serial.
        if (msgKey == null) {
            // %02d pads to at least two digits: cmd 5 with serial 3 gives "05-3". The serial is
            // shared by all settings, so keys stay distinct.
            msgKey = String.format("%02d-%d", getCmd(), SERIAL.incrementAndGet());
        }
        return msgKey;
    }
}
