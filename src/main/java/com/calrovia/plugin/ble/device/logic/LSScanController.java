/*
 * Keeps at most one BLE scan running and sends every result, single or batched, through one
 * filter: a device already in the cache only has its time refreshed, and a new one is classified,
 * checked against the requested types, cached and reported. The cache, the requested types, the
 * listener and the scanner are shared state guarded by the controller's monitor, and the listener
 * is called only after that lock is released. Results are reported only between startScan and
 * stopScan, since a null listener drops them. The cache outlives stopScan, so lookups by MAC keep
 * working until clearScanCache.
 */
package com.calrovia.plugin.ble.device.logic;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.ParcelUuid;

import com.calrovia.plugin.ble.OnSearchingListener;
import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.LSDeviceType;
import com.calrovia.plugin.ble.data.LSProtocolType;
import com.calrovia.plugin.ble.data.LSScanIntervalConfig;
import com.calrovia.plugin.ble.device.proto.BleUuids;
import com.calrovia.plugin.ble.device.proto.BloodPressureUuids;
import com.calrovia.plugin.ble.link.gatt.IBGattUtils;
import com.calrovia.plugin.ble.link.log.ProtocolLogger;
import com.calrovia.plugin.ble.utils.BleUtils;
import com.calrovia.plugin.ble.utils.ByteUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Scans for devices and turns their advertisements into LSDeviceInfo. A blood pressure meter
 * advertises the standard blood pressure service (0x1810, protocol Standard) or an A6 service
 * other than the scale's (protocol A6); an A6 meter's service data starts with 1 when it is
 * registered. An activity tracker advertises the A5 service (protocol A5), its service data
 * starting with its pair mode. Each device is reported once until the scan cache is cleared.
 */
public final class LSScanController {

    private static final LSScanController INSTANCE = new LSScanController();

    /**
     * Keyed by the upper-cased MAC, so "aa:bb:…" and "AA:BB:…" share one entry; entries go only
     * with clearScanCache.
     */
    private final Map<String, ScanEntry> scanCache = new HashMap<>();
    private List<LSDeviceType> deviceTypes;
    private OnSearchingListener searchingListener;
    private BluetoothLeScanner scanner;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            handleScanResult(result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                handleScanResult(result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            ProtocolLogger.log(LSScanController.this, "scan failed, error=" + errorCode, 1);
            // Only the scanner is dropped, so isScanning turns false while the listener stays set.
            scanner = null;
        }
    };

    private LSScanController() {
    }

    public static LSScanController getInstance() {
        return INSTANCE;
    }

    /**
     * Starts a search, replacing any running one; false when the adapter cannot scan (off or
     * missing).
     */
    public synchronized boolean startScan(BluetoothAdapter adapter, List<LSDeviceType> types,
                                          OnSearchingListener listener, LSScanIntervalConfig config) {
        // Stopping first also clears the old listener, so a new caller never hears results meant
        // for an earlier search.
        stopScan();
        BluetoothLeScanner leScanner = null == adapter || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (null == leScanner) {
            return false;
        }
        deviceTypes = types;
        searchingListener = listener;
        scanner = leScanner;
        // An enabled interval config trades speed for power with the balanced mode; a missing or
        // disabled config scans at low latency.
        int mode = null != config && config.isEnable() ? ScanSettings.SCAN_MODE_BALANCED : ScanSettings.SCAN_MODE_LOW_LATENCY;
        ScanSettings settings = new ScanSettings.Builder().setScanMode(mode).build();
        // With a null filter list every advertisement comes back, and handleScanResult does all
        // the filtering.
        scanner.startScan(null, settings, scanCallback);
        return true;
    }

    public synchronized void stopScan() {
        if (null != scanner) {
            scanner.stopScan(scanCallback);
            scanner = null;
        }
        // Cleared even when no scanner was running, so a late result arriving after the stop is
        // dropped.
        searchingListener = null;
    }

    public synchronized boolean isScanning() {
        return null != scanner;
    }

    public synchronized void clearScanCache() {
        scanCache.clear();
    }

    public synchronized LSDeviceInfo getDeviceScanCache(String mac) {
        ScanEntry entry = scanCache.get(key(mac));
        return null == entry ? null : entry.deviceInfo;
    }

    /**
     * When the device last advertised, as "yyyy-MM-dd HH:mm:ss"; null for a device not in the
     * cache.
     */
    public synchronized String getDeviceScanCacheTime(String mac) {
        ScanEntry entry = scanCache.get(key(mac));
        return null == entry ? null : BleUtils.formatTime(entry.lastSeen);
    }

    public synchronized BluetoothDevice getScannedDevice(String mac) {
        ScanEntry entry = scanCache.get(key(mac));
        return null == entry ? null : entry.device;
    }

    private void handleScanResult(ScanResult result) {
        LSDeviceInfo deviceInfo;
        OnSearchingListener listener;
        // Checking and inserting under one lock means two results for the same device are reported
        // once.
        synchronized (this) {
            listener = searchingListener;
            ScanRecord record = result.getScanRecord();
            // Without service UUIDs an advertisement cannot be classified and is ignored.
            if (null == listener || null == record || null == record.getServiceUuids()) {
                return;
            }
            BluetoothDevice device = result.getDevice();
            ScanEntry entry = scanCache.get(key(device.getAddress()));
            // A known device is not reported again; only its last-seen time moves.
            if (null != entry) {
                entry.lastSeen = System.currentTimeMillis();
                return;
            }
            deviceInfo = toDeviceInfo(device, record);
            // Anything that is not A5, that is Standard or A6, is checked as a blood pressure
            // meter; for example an A6 meter is reported only when the requested types include
            // BloodPressureMeter. Rejected devices are not cached, so they are classified again on
            // each advertisement.
            boolean tracker = null != deviceInfo && LSProtocolType.A5.toString().equals(deviceInfo.getProtocolType());
            if (null == deviceInfo
                    || !deviceTypes.contains(tracker ? LSDeviceType.ActivityTracker : LSDeviceType.BloodPressureMeter)) {
                return;
            }
            scanCache.put(key(device.getAddress()), new ScanEntry(deviceInfo, device));
        }
        // Runs outside the synchronized block, so the listener does not hold the controller's
        // monitor while it works.
        listener.onSearchResults(deviceInfo);
    }

    /**
     * Null when the advertisement is not from a blood pressure meter or an activity tracker.
     */
    private static LSDeviceInfo toDeviceInfo(BluetoothDevice device, ScanRecord record) {
        String protocol = null;
        int registerStatus = 0;
        int pairMode = 0;
        // The first matching UUID in advertised order decides the protocol, and the loop stops
        // there.
        for (ParcelUuid uuid : record.getServiceUuids()) {
            if (BleUuids.PEDOMETER_SERVICE_UUID_A5.equals(uuid.getUuid())) {
                protocol = LSProtocolType.A5.toString();
                byte[] serviceData = record.getServiceData(uuid);
                // Read as unsigned, so a first byte of 0x82 gives pair mode 130; missing or empty
                // data gives 0.
                pairMode = null != serviceData && serviceData.length > 0 ? serviceData[0] & 0xFF : 0;
                break;
            }
            if (BloodPressureUuids.SERVICE.equals(uuid.getUuid())) {
                protocol = LSProtocolType.Standard.toString();
                break;
            }
            if (IBGattUtils.getLogogram(uuid.getUuid()).startsWith("A6") && !BleUuids.SERVICE_UUID_SCALE_A6.equals(uuid.getUuid())) {
                protocol = LSProtocolType.A6.toString();
                byte[] serviceData = record.getServiceData(uuid);
                // Only a first byte of exactly 1 counts as registered; 2, 0 or no data all give 0.
                registerStatus = null != serviceData && serviceData.length > 0 && serviceData[0] == 1 ? 1 : 0;
                break;
            }
        }
        if (null == protocol) {
            return null;
        }
        // The name in the advertisement wins over the name the system holds for the device.
        String name = null != record.getDeviceName() ? record.getDeviceName() : device.getName();
        LSDeviceInfo deviceInfo = new LSDeviceInfo(device.getAddress(), name, protocol, registerStatus,
                ByteUtils.toHexString(record.getBytes()));
        deviceInfo.setPairMode(pairMode);
        return deviceInfo;
    }

    private static String key(String mac) {
        return mac.toUpperCase(Locale.US);
    }

    private static final class ScanEntry {
        final LSDeviceInfo deviceInfo;
        final BluetoothDevice device;
        /**
         * Refreshed by every repeat advertisement, while deviceInfo and device stay as first seen.
         */
        long lastSeen;

        ScanEntry(LSDeviceInfo deviceInfo, BluetoothDevice device) {
            this.deviceInfo = deviceInfo;
            this.device = device;
            this.lastSeen = System.currentTimeMillis();
        }
    }
}
