/*
 * One entry in IBGattHandler's operation queue: an action with its characteristic, or a write with
 * its bytes, write type and result, or a batch notice built with a null characteristic.
 */
package com.calrovia.plugin.ble.link.gatt;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * One queued GATT operation. A batch notice (ReadDone, EnableDone, DisableDone) has no
 * characteristic; a write carries its bytes, write type and result.
 */
public class GattOperation
{
    private final CharacteristicAction action;
    private final BluetoothGattCharacteristic characteristic;
    /**
     * Set only by the write constructor; other operations keep null data, write type 0 and a null
     * result.
     */
    private byte[] data;
    private int writeType;
    private CharacteristicWriteResult writeResult;

    GattOperation(CharacteristicAction action, BluetoothGattCharacteristic characteristic)
    {
        this.action = action;
        this.characteristic = characteristic;
    }

    /**
     * Always a WriteCharacteristic action. The result object is later marked with success and
     * posted back to the protocol handler.
     */
    GattOperation(BluetoothGattCharacteristic characteristic, byte[] data, int writeType,
        CharacteristicWriteResult writeResult)
    {
        this(CharacteristicAction.WriteCharacteristic, characteristic);
        this.data = data;
        this.writeType = writeType;
        this.writeResult = writeResult;
    }

    public CharacteristicAction getAction()
    {
        return action;
    }

    public CharacteristicWriteResult getWriteResult()
    {
        return writeResult;
    }

    BluetoothGattCharacteristic getCharacteristic()
    {
        return characteristic;
    }

    byte[] getData()
    {
        return data;
    }

    int getWriteType()
    {
        return writeType;
    }

    /**
     * The queue relies on this test: notices are built with a null characteristic and every real
     * operation with one.
     */
    boolean isBatchNotice()
    {
        return characteristic == null;
    }
}
