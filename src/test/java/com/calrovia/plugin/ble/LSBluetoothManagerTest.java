/*
 * Drives LSBluetoothManager through scans and syncs with the test playing the device, then checks
 * what reaches the listeners or what was written. scan feeds one advertisement to the registered
 * scan callback and returns the first result. syncStandardMeter adds that device, starts syncing
 * with the shared listener and connects with a blood pressure service plus any extra services. The
 * listener appends every state and reading to lists, and the asserts read the last entries. setUp
 * enables the adapter and sets up the singleton; tearDown stops sync and search and clears the
 * scan cache so nothing carries over.
 */
package com.calrovia.plugin.ble;

import static com.calrovia.plugin.ble.GattTestSupport.bytes;
import static com.calrovia.plugin.ble.GattTestSupport.connect;
import static com.calrovia.plugin.ble.GattTestSupport.idle;
import static com.calrovia.plugin.ble.GattTestSupport.sig;
import static com.calrovia.plugin.ble.GattTestSupport.subscribable;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import com.calrovia.plugin.ble.data.LSConnectState;
import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.LSDevicePairSetting;
import com.calrovia.plugin.ble.data.LSDeviceType;
import com.calrovia.plugin.ble.data.LSPairCommand;
import com.calrovia.plugin.ble.data.bpm.LSBloodPressure;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The library against Robolectric's Bluetooth shadows, with the test playing the cuff: scan
 * results go in through the scanner's callback, the link and the measurements through the GATT
 * callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LSBluetoothManagerTest {

    /**
     * The library reports this address without its colons as the device id.
     */
    private static final String MAC = "AA:BB:CC:00:11:22";
    /**
     * The blood pressure service and its measurement characteristic, as 16-bit numbers expanded by
     * sig.
     */
    private static final UUID BPM_SERVICE = sig(0x1810);
    private static final UUID BPM_MEASUREMENT = sig(0x2A35);
    private static final UUID A6_SERVICE = sig(0xA601);

    /**
     * A singleton shared across tests, set up in setUp and cleared in tearDown.
     */
    private final LSBluetoothManager manager = LSBluetoothManager.getInstance();
    /**
     * Filled in arrival order by syncingListener, and the tests read the last entry.
     */
    private final List<LSConnectState> states = new ArrayList<>();
    private final List<LSBloodPressure> readings = new ArrayList<>();
    private BluetoothAdapter adapter;

    /**
     * One listener for every sync in this class; it only records what it receives.
     */
    private final OnSyncingListener syncingListener = new OnSyncingListener() {
        @Override
        public void onStateChanged(String deviceId, LSConnectState state) {
            states.add(state);
        }

        @Override
        public void onBloodPressureDataUpdate(String deviceId, LSBloodPressure data) {
            readings.add(data);
        }
    };

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        adapter = application.getSystemService(BluetoothManager.class).getAdapter();
        // Enabled before initManager, and before any search or sync.
        shadowOf(adapter).setEnabled(true);
        manager.initManager(application);
    }

    @After
    public void tearDown() {
        // Leaves no running sync, no running search and no cached device for the next test.
        manager.stopDeviceSync();
        manager.stopSearch();
        manager.clearScanCache();
    }

    @Test
    public void scanResultOfBloodPressureMeterReachesOnSearchResults() {
        // Only the name is spelled out as characters here; the asserts show how the library turns
        // the result into a device info.
        LSDeviceInfo found = scan(bytes(0x02, 0x01, 0x06, 0x03, 0x03, 0x10, 0x18, 0x07, 0x09, 'B', 'P', '-', '1', '0', '0'));

        assertNotNull(found);
        // The id is the address with its colons removed.
        assertEquals("AABBCC001122", found.getDeviceId());
        assertEquals("BP-100", found.getDeviceName());
        // This plain blood pressure advertisement is classed as Standard, unlike the A6
        // advertisement later in the class.
        assertEquals("Standard", found.getProtocolType());
    }

    @Test
    public void measurementNotificationReachesOnBloodPressureDataUpdate() {
        // Indicate rather than notify, so the library must write the indication value to the
        // descriptor, which is checked below.
        BluetoothGattCharacteristic measurement = subscribable(BPM_MEASUREMENT, BluetoothGattCharacteristic.PROPERTY_INDICATE);
        BluetoothGatt gatt = syncStandardMeter(measurement);

        // The last state is checked, since connecting reports earlier states first.
        assertEquals(LSConnectState.ConnectSuccess, states.get(states.size() - 1));
        // The latest write is the descriptor value that turns indications on, so the library
        // subscribed after discovery.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE, shadowOf(gatt).getLatestWrittenBytes());

        // flags 0x04 (pulse present): 122/79 mmHg, mean 94, pulse 68
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, measurement,
                bytes(0x04, 0x7A, 0x00, 0x4F, 0x00, 0x5E, 0x00, 0x44, 0x00));
        // Runs the main-looper work that turns the indication into a reading.
        idle();

        // One indication gives exactly one reading.
        assertEquals(1, readings.size());
        assertEquals(122, readings.get(0).getSystolic());
        assertEquals(79, readings.get(0).getDiastolic());
        assertEquals(68, readings.get(0).getPulseRate());
    }

    @Test
    public void theMeterClockIsSetWhenTheCurrentTimeIsNotTheFirstWritableCharacteristic() {
        // the time service lists its writable local time information before the current time
        BluetoothGattService timeService = new BluetoothGattService(sig(0x1805), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        timeService.addCharacteristic(new BluetoothGattCharacteristic(sig(0x2A0F),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        // Kept so the value the library writes to it can be read back.
        BluetoothGattCharacteristic currentTime = new BluetoothGattCharacteristic(sig(0x2A2B),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        timeService.addCharacteristic(currentTime);
        // The time service is offered alongside the blood pressure service.
        syncStandardMeter(subscribable(BPM_MEASUREMENT, BluetoothGattCharacteristic.PROPERTY_INDICATE), timeService);

        // Only the year is checked, so the result does not depend on the second at which the test
        // runs.
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        assertNotNull(currentTime.getValue());
        // The first two bytes are read low byte first: for example, 2024 is 0x07E8, stored as 0xE8
        // then 0x07.
        assertEquals(year, (currentTime.getValue()[0] & 0xFF) | (currentTime.getValue()[1] & 0xFF) << 8);
    }

    @Test
    public void disconnectReachesOnStateChanged() {
        // Connected first, so the disconnect follows a successful connection.
        BluetoothGatt gatt = syncStandardMeter(subscribable(BPM_MEASUREMENT, BluetoothGattCharacteristic.PROPERTY_INDICATE));

        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS,
                BluetoothProfile.STATE_DISCONNECTED);
        // Runs the callback's work on the main looper so the listener sees the change.
        idle();

        assertEquals(LSConnectState.Disconnect, states.get(states.size() - 1));
        // The numeric status tied to Disconnect is checked as well as the enum.
        assertEquals(5, states.get(states.size() - 1).getStatus());
    }

    @Test
    public void a6PairingReportsItsResultToOnStateChanged() {
        // Collects each status the pairing listener receives.
        final List<Integer> results = new ArrayList<>();
        // A6 service A601 with service data 0: not registered yet
        LSDeviceInfo meter = scan(bytes(0x02, 0x01, 0x06, 0x03, 0x03, 0x01, 0xA6, 0x04, 0x16, 0x01, 0xA6, 0x00));
        assertEquals("A6", meter.getProtocolType());
        // The meter is unregistered, so pairing goes through the device id step that
        // onMessageUpdate answers.
        assertEquals(0, meter.getRegisterStatus());
        manager.pairDevice(meter, new OnPairingListener() {
            @Override
            public void onStateChanged(LSDeviceInfo deviceInfo, int status) {
                results.add(status);
            }

            @Override
            public void onMessageUpdate(String deviceId, LSDevicePairSetting setting) {
                // Only DeviceIdRequest is answered, with the address minus its colons; that is the
                // id the first write check expects.
                if (setting.getPairCmd() == LSPairCommand.DeviceIdRequest) {
                    setting.setObj(deviceId.replace(":", ""));
                    manager.pushPairSetting(deviceId, setting);
                }
            }
        });
        // A620 indicates to the app, A624 takes writes with a response and A625 takes writes
        // without one.
        BluetoothGattService service = new BluetoothGattService(A6_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = subscribable(sig(0xA620), BluetoothGattCharacteristic.PROPERTY_INDICATE);
        service.addCharacteristic(notify);
        service.addCharacteristic(new BluetoothGattCharacteristic(sig(0xA624),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(new BluetoothGattCharacteristic(sig(0xA625),
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        // connect brings the link up and runs the looper, so the id request and the app's answer
        // both happen before the next assert.
        BluetoothGatt gatt = connect(adapter.getRemoteDevice(MAC), service);
        // The same callback plays every later notification from the meter.
        BluetoothGattCallback callback = shadowOf(gatt).getGattCallback();

        // The meter asked for an id and the app answered: RegisterDeviceID (0x0001), status 1, the id
        assertArrayEquals(concat(bytes(0x00, 0x01, 0x00, 0x00, 0x01, 0x01), "AABBCC001122".getBytes(StandardCharsets.US_ASCII)),
                shadowOf(gatt).getLatestWrittenBytes());

        // ResponseDeviceID (0x0002) status 1, then RequestAuth (0x0007): session 1, bind code 5, id 112233445566
        callback.onCharacteristicChanged(gatt, notify, bytes(0x00, 0x01, 0x00, 0x00, 0x02, 0x01));
        callback.onCharacteristicChanged(gatt, notify, bytes(0x00, 0x01, 0x00, 0x00, 0x07, 0x01, 0x05,
                0x11, 0x22, 0x33, 0x44, 0x55, 0x66));
        // Both notifications are queued before one idle runs all of their work.
        idle();
        // After the auth response and the time, the bind notice (Binding 0x0003) carries bind code 5
        assertArrayEquals(bytes(0x00, 0x01, 0x00, 0x00, 0x03, 0x05, 0x01), shadowOf(gatt).getLatestWrittenBytes());

        // ResponseBind (0x0004) state 1
        callback.onCharacteristicChanged(gatt, notify, bytes(0x00, 0x01, 0x00, 0x00, 0x04, 0x01));
        idle();

        // Exactly one result, status 0, arrives once the bind response is in.
        assertEquals(Collections.singletonList(0), results);
        // The id from the auth request replaces the address-based id on the same device info.
        assertEquals("112233445566", meter.getDeviceId());
        // The register status is updated on the object the test passed in.
        assertEquals(1, meter.getRegisterStatus());
    }

    /**
     * Starts a blood pressure search, feeds one advertisement to its callback and stops the
     * search; returns the first result, or null.
     */
    private LSDeviceInfo scan(byte[] advertisement) {
        final List<LSDeviceInfo> found = new ArrayList<>();
        manager.searchDevice(Collections.singletonList(LSDeviceType.BloodPressureMeter), new OnSearchingListener() {
            @Override
            public void onSearchResults(LSDeviceInfo deviceInfo) {
                found.add(deviceInfo);
            }
        });
        // Takes the first registered callback, which relies on tearDown having stopped earlier
        // searches.
        ScanCallback scanCallback = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        scanCallback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                new ScanResult(adapter.getRemoteDevice(MAC), ScanRecord.parseFromBytes(advertisement), -60, 0));
        // Stopped here so that later syncs run with no search active.
        manager.stopSearch();
        // Null when the library filtered out the advertisement.
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Finds the meter, starts syncing and lets it connect with a blood pressure service holding the
     * given characteristic, and any more services given.
     */
    private BluetoothGatt syncStandardMeter(BluetoothGattCharacteristic measurement, BluetoothGattService... moreServices) {
        // The device is found and added before startDeviceSync, so the sync has a device to
        // connect to.
        manager.addDevice(scan(bytes(0x02, 0x01, 0x06, 0x03, 0x03, 0x10, 0x18)));
        manager.startDeviceSync(syncingListener);
        BluetoothGattService service = new BluetoothGattService(BPM_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(measurement);
        // The blood pressure service always comes first, followed by moreServices in the order
        // given.
        List<BluetoothGattService> services = new ArrayList<>(Collections.singletonList(service));
        Collections.addAll(services, moreServices);
        return connect(adapter.getRemoteDevice(MAC), services.toArray(new BluetoothGattService[0]));
    }

    /**
     * Joins two arrays, first then second, to build the expected id write.
     */
    private static byte[] concat(byte[] first, byte[] second) {
        byte[] data = new byte[first.length + second.length];
        System.arraycopy(first, 0, data, 0, first.length);
        System.arraycopy(second, 0, data, first.length, second.length);
        return data;
    }
}
