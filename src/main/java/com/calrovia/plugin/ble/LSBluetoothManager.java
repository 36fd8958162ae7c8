/*
 * Singleton facade that passes app calls to the scan controller, the GATT connection manager and
 * per-device GattConnections, and passes their callbacks back to the app's listeners. Sync devices
 * sit in two maps keyed by upper-cased MAC: syncDevices holds what was added and syncConnections
 * the links startDeviceSync opened, while pairConnection holds at most one pairing link. These
 * fields and the two stored listeners are shared state guarded by the instance monitor, and
 * listeners are called only after the lock is released. initManager must run first, since
 * connections take the context and pairing results go through the main handler it creates.
 */
package com.calrovia.plugin.ble;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.calrovia.plugin.ble.data.IDeviceData;
import com.calrovia.plugin.ble.data.LSConnectState;
import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.LSDevicePairSetting;
import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.data.LSDeviceType;
import com.calrovia.plugin.ble.data.LSErrorCode;
import com.calrovia.plugin.ble.data.LSManagerStatus;
import com.calrovia.plugin.ble.data.LSPairCommand;
import com.calrovia.plugin.ble.data.LSScanIntervalConfig;
import com.calrovia.plugin.ble.data.bpm.BPMErrorInfo;
import com.calrovia.plugin.ble.data.bpm.LSBloodPressure;
import com.calrovia.plugin.ble.device.logic.DeviceSyncManager;
import com.calrovia.plugin.ble.device.logic.LSScanController;
import com.calrovia.plugin.ble.device.logic.push.PushMessage;
import com.calrovia.plugin.ble.link.GattConnectionManager;
import com.calrovia.plugin.ble.link.gatt.ConnectMode;
import com.calrovia.plugin.ble.link.gatt.ConnectStateMapper;
import com.calrovia.plugin.ble.link.gatt.ConnectionStateListener;
import com.calrovia.plugin.ble.link.gatt.GattConnection;
import com.calrovia.plugin.ble.link.log.LogPaths;
import com.calrovia.plugin.ble.link.log.ProtocolLogger;
import com.calrovia.plugin.ble.utils.BleUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Entry point of the library: searches for blood pressure meters and A5 trackers, pairs A6 meters
 * and A5 trackers, and keeps the added devices connected while syncing, passing what they report
 * to the listeners and the settings pushed to them. Listener
 * methods are called on the thread the event arrives on, mostly the main thread.
 */
public final class LSBluetoothManager {

    /**
     * Created eagerly, so getInstance never returns null; the fields stay empty until initManager
     * runs.
     */
    private static final LSBluetoothManager INSTANCE = new LSBluetoothManager();

    private Context context;
    private Handler mainHandler;
    private LSScanIntervalConfig scanConfig;
    /**
     * Insertion-ordered, so startDeviceSync opens links in the order devices were added; adding
     * the same MAC again in any letter case replaces the stored info but keeps its position.
     */
    private final Map<String, LSDeviceInfo> syncDevices = new LinkedHashMap<>();
    /**
     * A key present here means a link exists for that device; handleConnectionLost removes an
     * entry only while it still maps to the lost connection.
     */
    private final Map<String, GattConnection> syncConnections = new HashMap<>();
    private OnSyncingListener syncingListener;
    /**
     * Non-null only while a pairing runs, which makes getManagerStatus report Pairing.
     */
    private GattConnection pairConnection;
    private OnPairingListener pairingListener;

    /**
     * One listener is shared by every connection, so each callback finds its source by comparing
     * the connection object with pairConnection and syncConnections, not by MAC.
     */
    private final ConnectionStateListener connectionListener = new ConnectionStateListener() {
        @Override
        public void onCallbackData(String deviceId, GattConnection connection, Object data) {
            dispatchData(deviceId, connection, data);
        }

        @Override
        public void onConnectStateChanged(String deviceId, ConnectStateMapper state, GattConnection connection) {
            // Only sync links report state changes; the pairing link's state changes reach no
            // listener.
            OnSyncingListener listener;
            synchronized (LSBluetoothManager.this) {
                listener = syncConnections.containsValue(connection) ? syncingListener : null;
            }
            if (null != listener) {
                listener.onStateChanged(deviceId, LSConnectState.getConnectionStatus(state.getValue()));
            }
        }

        @Override
        public void onConnectionLost(String deviceMac, GattConnection connection) {
            handleConnectionLost(connection);
        }
    };

    private LSBluetoothManager() {
    }

    public static LSBluetoothManager getInstance() {
        return INSTANCE;
    }

    public void initManager(Context context) {
        // Keeping the application context means an Activity passed in is not held on to.
        this.context = context.getApplicationContext();
        // finishPairing posts through this handler, so a pairing result arriving before
        // initManager would have no handler to post to.
        this.mainHandler = new Handler(Looper.getMainLooper());
        LogPaths.getInstance().setContext(this.context);
        GattConnectionManager.getInstance().init(context);
    }

    /**
     * Appends the library's log lines to the file while enabled; the version heads each session.
     */
    public void enableFileLogging(boolean enable, String filePath, String version) {
        ProtocolLogger.setLogFile(enable ? filePath : null, version);
        // Disabling clears both the log file and the log base directory; enabling makes the
        // directory that holds filePath the base directory.
        LogPaths.getInstance().setBaseDir(enable ? new File(filePath).getParent() : null);
    }

    public boolean isSupportBLE() {
        // False before initManager, because the context check comes first and short-circuits the
        // rest.
        return null != context && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                && null != GattConnectionManager.getInstance().getAdapter();
    }

    public boolean isBluetoothAvailable() {
        return GattConnectionManager.getInstance().isBluetoothEnabled();
    }

    /**
     * Null until initManager has been called.
     */
    public synchronized LSManagerStatus getManagerStatus() {
        if (null == context) {
            return null;
        }
        // Checked in priority order: pairing wins over open sync links, which win over a running
        // scan, so pairing while syncing reports Pairing.
        if (null != pairConnection) {
            return LSManagerStatus.Pairing;
        }
        if (!syncConnections.isEmpty()) {
            return LSManagerStatus.Syncing;
        }
        return LSScanController.getInstance().isScanning() ? LSManagerStatus.Scanning : LSManagerStatus.Free;
    }

    /**
     * Applies to the next search.
     */
    public void setManagerConfig(LSScanIntervalConfig config) {
        this.scanConfig = config;
    }

    /**
     * False when Bluetooth is off or missing.
     */
    public boolean searchDevice(List<LSDeviceType> types, OnSearchingListener listener) {
        // scanConfig is read when the search starts, so setManagerConfig only affects searches
        // started after it.
        return LSScanController.getInstance().startScan(GattConnectionManager.getInstance().getAdapter(), types,
                listener, scanConfig);
    }

    public void stopSearch() {
        LSScanController.getInstance().stopScan();
    }

    /**
     * Devices already reported are reported again by the next search.
     */
    public void clearScanCache() {
        LSScanController.getInstance().clearScanCache();
    }

    /**
     * Adds a device to connect to on startDeviceSync.
     */
    public synchronized void addDevice(LSDeviceInfo deviceInfo) {
        // Keyed by upper-cased MAC, so one device given in different letter case stays a single
        // entry.
        syncDevices.put(key(deviceInfo.getMacAddress()), deviceInfo);
    }

    /**
     * Connects every added device that is not connected yet; they reconnect by themselves until
     * stopDeviceSync.
     */
    public void startDeviceSync(OnSyncingListener listener) {
        // Links are registered under the lock but started outside it, so no connect attempt runs
        // while the monitor is held, and a callback arriving at once already finds its connection
        // in syncConnections.
        List<GattConnection> started = new ArrayList<>();
        synchronized (this) {
            // The listener is replaced even when no new link starts, so calling again with only a
            // new listener redirects all sync events.
            syncingListener = listener;
            for (Map.Entry<String, LSDeviceInfo> entry : syncDevices.entrySet()) {
                // Devices with a link are skipped, so repeated calls open no duplicates, while a
                // device whose link handleConnectionLost dropped gets a new one.
                if (!syncConnections.containsKey(entry.getKey())) {
                    GattConnection connection = new GattConnection(context, entry.getValue(), ConnectMode.Sync);
                    syncConnections.put(entry.getKey(), connection);
                    started.add(connection);
                }
            }
        }
        for (GattConnection connection : started) {
            connection.retryConnect(connectionListener);
        }
    }

    /**
     * Disconnects every device and forgets the added ones.
     */
    public void stopDeviceSync() {
        List<GattConnection> connections;
        synchronized (this) {
            // The map is copied and cleared under the lock before disconnecting, so callbacks
            // fired by disconnect no longer match a sync link: dispatchData finds no listener and
            // handleConnectionLost returns early.
            connections = new ArrayList<>(syncConnections.values());
            syncConnections.clear();
            syncDevices.clear();
            syncingListener = null;
        }
        for (GattConnection connection : connections) {
            connection.disconnect();
        }
    }

    /**
     * Pairs an A6 meter, replacing a pairing in progress. The device's user info goes to the meter
     * while pairing.
     */
    public void pairDevice(LSDeviceInfo deviceInfo, OnPairingListener listener) {
        GattConnection previous;
        // The swap happens before the old link is disconnected, so late callbacks from the
        // previous connection fail every identity check and reach no listener.
        GattConnection connection = new GattConnection(context, deviceInfo, ConnectMode.Pair);
        synchronized (this) {
            previous = pairConnection;
            pairConnection = connection;
            pairingListener = listener;
        }
        if (null != previous) {
            previous.disconnect();
        }
        connection.retryConnect(connectionListener);
    }

    /**
     * Answers a pairing message for the device with this MAC.
     */
    public void pushPairSetting(String deviceId, LSDevicePairSetting setting) {
        GattConnection target = null;
        synchronized (this) {
            // Sync links and the pairing link are searched alike, comparing MACs in
            // BleUtils.format form; pairConnection may be null, hence the null check, and if
            // several match, the last one wins.
            List<GattConnection> connections = new ArrayList<>(syncConnections.values());
            connections.add(pairConnection);
            for (GattConnection connection : connections) {
                if (null != connection && BleUtils.format(deviceId).equals(BleUtils.format(connection.getMac()))) {
                    target = connection;
                }
            }
        }
        if (null == target) {
            ProtocolLogger.log(this, "no connection for pairing message, device=" + deviceId, 1);
            return;
        }
        target.sendPushMessage(new PushMessage(setting), null);
    }

    /**
     * Pushes a setting to a device being synced; the listener hears the result on the main thread.
     */
    public void pushSyncSetting(String deviceMac, LSDeviceSyncSetting setting, OnSettingListener listener) {
        GattConnection connection;
        synchronized (this) {
            // Only sync links are looked up, so a device that is only being paired fails with
            // DeviceNotConnected.
            connection = syncConnections.get(key(deviceMac));
        }
        if (null == connection) {
            // This failure is delivered synchronously on the calling thread.
            listener.onFailure(LSErrorCode.DeviceNotConnected.getCode());
            return;
        }
        DeviceSyncManager.getInstance().pushSetting(connection, setting, listener);
    }

    private void dispatchData(String deviceId, GattConnection connection, Object data) {
        OnPairingListener pairing;
        OnSyncingListener syncing;
        synchronized (this) {
            // The listeners are chosen by connection identity, so pairing messages reach only the
            // pairing listener and other data only the sync listener; a reading from the pairing
            // link finds syncing null and is only logged.
            pairing = connection == pairConnection ? pairingListener : null;
            syncing = syncConnections.containsValue(connection) ? syncingListener : null;
        }
        if (data instanceof LSDevicePairSetting) {
            LSDevicePairSetting setting = (LSDevicePairSetting) data;
            if (null == pairing) {
                ProtocolLogger.log(this, "pairing message outside pairing: " + setting, 1);
            } else if (LSPairCommand.PairResults == setting.getPairCmd()) {
                finishPairing(connection, pairing, setting);
            } else {
                pairing.onMessageUpdate(connection.getMac(), setting);
            }
        } else if (null == syncing) {
            ProtocolLogger.log(this, "data outside syncing: " + data, 3);
        } else if (data instanceof LSBloodPressure && null != ((LSBloodPressure) data).getErrorData()) {
            int errorCode = ((LSBloodPressure) data).getErrorData().getErrorCode();
            syncing.onNotificationDataUpdate(deviceId, new BPMErrorInfo(errorCode));
        } else if (data instanceof LSBloodPressure) {
            syncing.onBloodPressureDataUpdate(deviceId, (LSBloodPressure) data);
        } else if (data instanceof LSDeviceInfo) {
            syncing.onDeviceInformationUpdate(deviceId, (LSDeviceInfo) data);
        } else if (data instanceof IDeviceData) {
            syncing.onNotificationDataUpdate(deviceId, (IDeviceData) data);
        }
    }

    /**
     * A paired meter counts as registered from now on. The handler closes the link right after
     * reporting, so the app hears the result once that has happened.
     */
    private void finishPairing(GattConnection connection, final OnPairingListener listener,
                               LSDevicePairSetting setting) {
        // For PairResults, obj holds an Integer, where 0 means success.
        final int result = (Integer) setting.getObj();
        final LSDeviceInfo deviceInfo = setting.getDevice();
        synchronized (this) {
            // Cleared only if it is still this link, so a newer pairDevice call made in the
            // meantime keeps running.
            if (pairConnection == connection) {
                pairConnection = null;
            }
        }
        // Only result 0 marks the device registered; a result of -1 leaves registerStatus as it
        // was.
        if (0 == result) {
            deviceInfo.setRegisterStatus(1);
        }
        // The listener passed in was read when the message arrived, so a pairDevice call made
        // before the post runs does not receive this result.
        mainHandler.post(() -> listener.onStateChanged(deviceInfo, result));
    }

    /**
     * A link that will not come back is closed; syncing reports ConnectFailure, pairing -1.
     */
    private void handleConnectionLost(GattConnection connection) {
        OnPairingListener pairing = null;
        OnSyncingListener syncing = null;
        synchronized (this) {
            // The identity check and the two-argument remove ignore a link that was already
            // replaced or removed, so a stale loss is reported to no one and no listener hears it
            // twice.
            if (connection == pairConnection) {
                pairConnection = null;
                pairing = pairingListener;
            } else if (syncConnections.remove(key(connection.getMac()), connection)) {
                syncing = syncingListener;
            } else {
                return;
            }
        }
        // Disconnected outside the lock, after the link has left the fields that route callbacks.
        connection.disconnect();
        if (null != pairing) {
            pairing.onStateChanged((LSDeviceInfo) connection.getDeviceInfo(), -1);
        }
        if (null != syncing) {
            // Unlike onConnectStateChanged, which passes on the connection's deviceId, this
            // reports the MAC in BleUtils.format form.
            syncing.onStateChanged(BleUtils.format(connection.getMac()), LSConnectState.ConnectFailure);
        }
    }

    private static String key(String mac) {
        // Locale.US keeps the upper-casing independent of the phone's locale, so "aa:bb" and
        // "AA:BB" give the same key.
        return mac.toUpperCase(Locale.US);
    }
}
