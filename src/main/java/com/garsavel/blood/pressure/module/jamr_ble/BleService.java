package com.garsavel.blood.pressure.module.jamr_ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.calrovia.plugin.ble.data.bpm.LSBloodPressure;
import com.calrovia.plugin.ble.data.other.CurrentTime;
import com.calrovia.plugin.ble.device.proto.BloodPressureUuids;
import com.calrovia.plugin.ble.device.proto.TimeServiceUuids;

import java.util.Date;
import java.util.UUID;

/**
 * Bound service that talks to the cuff over the standard Blood Pressure service (0x1810): it
 * scans, connects, turns on the measurement indications (0x2A35) and writes the Current Time
 * (0x2A2B). Device states as the callers act on them: 1 connecting, 2 link up, 3 services found,
 * 4 connected and ready for readings, 5 disconnected after being ready, 6 the connection failed
 * before it was ready.
 */
public class BleService extends Service {

    /**
     * The Client Characteristic Configuration descriptor; the cuff sends no indications until it
     * is written.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * A reading dated further back than this is one the cuff kept in its memory.
     */
    private static final long LIVE_SECONDS = 120;

    private final IBinder mBinder = new BleBinder();
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    private BleScanCallback mScanCallback;
    private BleDatalistener mBleDatalistener;
    private boolean mScanning;
    /**
     * Set only after the descriptor write succeeds; read on disconnect to choose between status 5
     * and 6.
     */
    private boolean mReady;

    public class BleBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * False when the phone has no Bluetooth adapter.
     */
    public boolean initialize() {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = manager == null ? null : manager.getAdapter();
        return mBluetoothAdapter != null;
    }

    public void setScanCallback(BleScanCallback callback) {
        mScanCallback = callback;
    }

    public void setBleDatalistener(BleDatalistener listener) {
        mBleDatalistener = listener;
    }

    public void removeAllListener() {
        mScanCallback = null;
        mBleDatalistener = null;
    }

    /**
     * Does nothing while a scan runs or while Bluetooth is off (the adapter then has no scanner).
     */
    public void startScan() {
        BluetoothLeScanner scanner = mBluetoothAdapter == null ? null : mBluetoothAdapter.getBluetoothLeScanner();
        if (mScanning || scanner == null) {
            return;
        }
        // Set before starting, since a start failure arrives later through onScanFailed, which
        // clears it.
        mScanning = true;
        scanner.startScan(mLeScanCallback);
        if (mScanCallback != null) {
            mScanCallback.onStart();
        }
    }

    public void stopScan() {
        if (!mScanning) {
            return;
        }
        mScanning = false;
        // mScanning is only true after startScan found an adapter; the scanner is null if
        // Bluetooth was turned off since.
        BluetoothLeScanner scanner = mBluetoothAdapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(mLeScanCallback);
        }
    }

    /**
     * Stops the scan and replaces any earlier connection.
     */
    public void connect(String address) {
        stopScan();
        // The old connection is closed first, so its end reports no 5, 6 or onStopConnect.
        disconnect();
        mReady = false;
        notifyStatus(1);
        // Needs initialize() to have returned true; an invalid address makes getRemoteDevice throw
        // IllegalArgumentException.
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        // autoConnect false makes one direct attempt; TRANSPORT_LE keeps a dual-mode device off
        // classic Bluetooth.
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    /**
     * Closes the connection at once, so no further state is reported for it.
     */
    public void disconnect() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }

    /**
     * Sets the cuff's clock to the phone's local time, when the cuff has the Current Time service.
     */
    public void sendNowTime() {
        BluetoothGattService service = mBluetoothGatt == null ? null : mBluetoothGatt.getService(TimeServiceUuids.SERVICE);
        BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(TimeServiceUuids.CURRENT_TIME);
        if (characteristic != null) {
            characteristic.setValue(CurrentTime.getCurrentTime());
            // Android runs one GATT operation at a time; while another is pending, this write
            // returns false and sends nothing.
            mBluetoothGatt.writeCharacteristic(characteristic);
        }
    }

    private void notifyStatus(int status) {
        if (mBleDatalistener != null) {
            mBleDatalistener.onDeviceStatusChange(status);
        }
    }

    /**
     * A record without systolic or diastolic value (IEEE-11073 NaN, read as 0) is a failed
     * measurement and goes out as an error; a record dated more than LIVE_SECONDS back comes from
     * the cuff's memory.
     */
    private void onMeasurement(byte[] value) {
        if (mBleDatalistener == null) {
            return;
        }
        LSBloodPressure record = new LSBloodPressure(value, true);
        if (record.getSystolic() == 0 || record.getDiastolic() == 0) {
            mBleDatalistener.onError(errorCode(value));
            return;
        }
        // The cuff numbers users from 1, so its user 1 becomes 0; the time stamp is in seconds,
        // Date takes milliseconds.
        MessureData data = new MessureData(record.getSystolic(), record.getDiastolic(), record.getPulseRate(),
                record.getUserNumber() - 1, new Date(record.getUtc() * 1000));
        // A reading 300 s old goes to history, one 60 s old is live; a cuff clock ahead of the
        // phone counts as live.
        if (System.currentTimeMillis() / 1000 - record.getUtc() > LIVE_SECONDS) {
            mBleDatalistener.onGetHistoryData(data);
        } else {
            mBleDatalistener.onGetBloodPressureData(data);
        }
    }

    /**
     * Reads the measurement status (flag bit 4), which follows the three pressures and the time
     * stamp, pulse and user id that the flags announce: body movement gives 2 (movement), a loose
     * cuff gives 3 (cuff off the arm), anything else 8 (no usable signal).
     */
    private static int errorCode(byte[] value) {
        int flags = value[0];
        // The flags byte plus three 2-byte pressures gives 7; a time stamp adds 7, pulse 2, user
        // id 1. Flags 0x1E give 17.
        int offset = 7 + ((flags & 0x02) != 0 ? 7 : 0) + ((flags & 0x04) != 0 ? 2 : 0) + ((flags & 0x08) != 0 ? 1 : 0);
        // Only the low byte of the 16-bit status is read; it holds the movement (0x01) and
        // cuff-fit (0x02) bits.
        int status = (flags & 0x10) != 0 ? value[offset] : 0;
        if ((status & 0x01) != 0) {
            return 2;
        }
        if ((status & 0x02) != 0) {
            return 3;
        }
        return 8;
    }

    private final ScanCallback mLeScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (mScanCallback != null) {
                mScanCallback.onLeScan(result.getDevice());
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // Cleared so a later startScan can try again.
            mScanning = false;
            if (mScanCallback != null) {
                mScanCallback.onFail(errorCode);
            }
        }
    };

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                notifyStatus(2);
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                gatt.close();
                // A connection that never came up also lands here, and reports 6 because mReady is
                // still false.
                if (mBluetoothGatt == gatt) {
                    mBluetoothGatt = null;
                }
                // Reads mReady before clearing it; swapping these lines would always report 6.
                notifyStatus(mReady ? 5 : 6);
                mReady = false;
                if (mBleDatalistener != null) {
                    mBleDatalistener.onStopConnect();
                }
            }
        }

        /**
         * A device without the blood pressure measurement is not the cuff: the link is dropped.
         */
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = gatt.getService(BloodPressureUuids.SERVICE);
            BluetoothGattCharacteristic measurement = service == null ? null : service.getCharacteristic(BloodPressureUuids.MEASUREMENT);
            BluetoothGattDescriptor config = measurement == null ? null : measurement.getDescriptor(CLIENT_CONFIG);
            // Disconnecting here ends in the disconnected branch above, which reports 6.
            if (status != BluetoothGatt.GATT_SUCCESS || config == null) {
                gatt.disconnect();
                return;
            }
            notifyStatus(3);
            // This only routes indications to this callback on the phone; the descriptor write
            // below asks the cuff to send them.
            gatt.setCharacteristicNotification(measurement, true);
            config.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            gatt.writeDescriptor(config);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                gatt.disconnect();
                return;
            }
            // Status 4 waits until the cuff has accepted the descriptor write, not merely until it
            // was sent.
            mReady = true;
            notifyStatus(4);
        }

        /**
         * Before Android 13 the value arrives in the characteristic.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(gatt, characteristic, characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            if (BloodPressureUuids.MEASUREMENT.equals(characteristic.getUuid())) {
                onMeasurement(value);
            }
        }
    };
}
