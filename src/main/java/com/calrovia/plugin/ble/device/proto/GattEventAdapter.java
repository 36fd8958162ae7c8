package com.calrovia.plugin.ble.device.proto;

import android.bluetooth.BluetoothGatt;

import com.calrovia.plugin.ble.link.gatt.CharacteristicWriteResult;

import java.util.UUID;

/**
 * No-op base for GATT callbacks. Subclasses override only the events they need, and any event left
 * unoverridden is ignored.
 */
public abstract class GattEventAdapter {

    /**
     * 当前 BLE 链接状态改变...
     * 
     * @param gatt
     *            the BluetoothGatt instance
     * @param status
     *            status 操作状态。
     * @param newState
     *            the new state 状态码
     */
    public void onConnectionStateChanged(BluetoothGatt gatt, int status,
            int newState) {

    }

    /**
     * MTU 改变..
     * 
     * @param gatt
     *            the BluetoothGatt instance
     * @param mtu
     *            the new ATT MTU
     * @param status
     *            status 操作状态。
     */
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {

    }

    /**
     * 返回蓝牙模块推送的数据..
     * 
     * @param service
     *            the UUID of the service(服务唯一标识)
     * @param characteristic
     *            the UUID of the characteristic.（特征唯一标识）
     * @param data
     *            the received value of the characteristic
     */
    public void onDataReceived(UUID service, UUID characteristic, byte[] data) {

    }

    /**
     * 写入结果返回..
     * 
     * @param service
     *            the UUID of the service(服务唯一标识)
     * @param characteristic
     *            the UUID of the characteristic.（特征唯一标识）
     * @param data
     *            the value to write to the characteristic
     * @param result
     *            the result of the write
     */
    public void onDataResponse(UUID service, UUID characteristic, byte[] data,
            CharacteristicWriteResult result) {

    }
}
