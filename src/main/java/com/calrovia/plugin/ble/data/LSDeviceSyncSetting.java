package com.calrovia.plugin.ble.data;

/**
 * A setting written to a device: cmd is its command code and encodeCmdBytes its bytes on the wire.
 */
public abstract class LSDeviceSyncSetting {

    protected int cmd;

    public abstract byte[] encodeCmdBytes();

    public abstract int getCmd();
}
