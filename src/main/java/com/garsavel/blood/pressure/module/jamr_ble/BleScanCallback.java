package com.garsavel.blood.pressure.module.jamr_ble;

import android.bluetooth.BluetoothDevice;

/**
 * Scan events of BleService. onLeScan reports every device seen; onFail carries the error code
 * of android.bluetooth.le.ScanCallback.onScanFailed.
 */
public interface BleScanCallback {
    void onStart();

    /**
     * Called for each scan result, so the same device can arrive more than once.
     */
    void onLeScan(BluetoothDevice device);

    void onFail(int code);
}
