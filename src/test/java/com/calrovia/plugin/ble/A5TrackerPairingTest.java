/*
 * Drives one A5 pairing with Robolectric's shadows standing in for the tracker. A scan result is
 * fed to the scanner's callback, and pairDevice connects. The test then notifies a login frame,
 * answers the resulting PairRequest through pushPairSetting and compares the library's last write
 * with the expected reply. LSBluetoothManager is a singleton, so tearDown stops the search and
 * clears the scan cache to keep this test's device out of later tests.
 */
package com.calrovia.plugin.ble;

import static com.calrovia.plugin.ble.GattTestSupport.bytes;
import static com.calrovia.plugin.ble.GattTestSupport.connect;
import static com.calrovia.plugin.ble.GattTestSupport.idle;
import static com.calrovia.plugin.ble.GattTestSupport.sig;
import static com.calrovia.plugin.ble.GattTestSupport.subscribable;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.LSDevicePairSetting;
import com.calrovia.plugin.ble.data.LSDeviceType;
import com.calrovia.plugin.ble.data.LSPairCommand;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An A5 tracker found by a search is paired by A5PairWorker: the tracker logs in, the app is asked
 * to accept the pairing, and the worker answers the login in the A5 framing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class A5TrackerPairingTest {

    /**
     * The same address is used for the scan result and for connect, so both reach one shadow
     * device.
     */
    private static final String MAC = "AA:BB:CC:00:A5:01";

    /**
     * A singleton shared by every test in the run, which is why tearDown cleans it up.
     */
    private final LSBluetoothManager manager = LSBluetoothManager.getInstance();

    @After
    public void tearDown() {
        // A search left running would leave its callback registered, and later tests take the
        // first registered callback.
        manager.stopSearch();
        manager.clearScanCache();
    }

    @Test
    public void scannedTrackerIsPairedByA5PairWorker() {
        Application application = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = application.getSystemService(BluetoothManager.class).getAdapter();
        // Enabled before the manager is set up and the search starts.
        shadowOf(adapter).setEnabled(true);
        manager.initManager(application);

        // service A500, service data: pair mode 3
        final List<LSDeviceInfo> found = new ArrayList<>();
        // Only ActivityTracker devices are searched for, so the tracker has to pass this filter to
        // be found.
        manager.searchDevice(Collections.singletonList(LSDeviceType.ActivityTracker), new OnSearchingListener() {
            @Override
            public void onSearchResults(LSDeviceInfo deviceInfo) {
                found.add(deviceInfo);
            }
        });
        // searchDevice registered this callback with the shadow scanner, and the test calls it by
        // hand with one result.
        ScanCallback scanCallback = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        scanCallback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(adapter.getRemoteDevice(MAC),
                ScanRecord.parseFromBytes(bytes(0x02, 0x01, 0x06, 0x03, 0x03, 0x00, 0xA5, 0x04, 0x16, 0x00, 0xA5, 0x03)),
                -60, 0));
        // Throws if the advertisement was not reported, which fails the test before pairing.
        LSDeviceInfo tracker = found.get(0);
        assertEquals("A5", tracker.getProtocolType());
        assertEquals(3, tracker.getPairMode());

        final List<LSDevicePairSetting> messages = new ArrayList<>();
        // pairDevice opens the GATT link, and connect below takes that first link from the shadow
        // device.
        manager.pairDevice(tracker, new OnPairingListener() {
            @Override
            public void onStateChanged(LSDeviceInfo deviceInfo, int status) {
            }

            @Override
            public void onMessageUpdate(String deviceId, LSDevicePairSetting setting) {
                messages.add(setting);
            }
        });
        // The service offers A501 and A503 for notifications and A502 for writes, and the login
        // arrives on A503.
        BluetoothGattService service = new BluetoothGattService(sig(0xA500), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = subscribable(sig(0xA503), BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        service.addCharacteristic(subscribable(sig(0xA501), BluetoothGattCharacteristic.PROPERTY_NOTIFY));
        service.addCharacteristic(new BluetoothGattCharacteristic(sig(0xA502),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        // connect reports the link as up and runs the main looper, so discovery and subscription
        // finish before the login is sent.
        BluetoothGatt gatt = connect(adapter.getRemoteDevice(MAC), service);

        // login (0xA0) in package 0001 with command version AA01; checksum 4F
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify,
                bytes(0x00, 0x01, 0x00, 0x03, 0xAA, 0x01, 0xA0, 0x4F));
        // Runs the queued work on the main looper so that the login turns into a message on the
        // pairing listener.
        idle();

        // Exactly one message comes in: the request that asks the app to accept.
        assertEquals(1, messages.size());
        assertEquals(LSPairCommand.PairRequest, messages.get(0).getPairCmd());

        // TRUE accepts the pairing, and pushPairSetting hands the answer back for this address.
        messages.get(0).setObj(Boolean.TRUE);
        manager.pushPairSetting(MAC, messages.get(0));
        // Runs the write that the accepted answer queues.
        idle();

        // login accepted (A0 01) with version AA01 and auth mode 3, in package 0001; checksum 02
        assertArrayEquals(bytes(0x00, 0x01, 0x00, 0x07, 0xAA, 0x01, 0xA0, 0x01, 0xAA, 0x01, 0x03, 0x02),
                shadowOf(gatt).getLatestWrittenBytes());
    }
}
