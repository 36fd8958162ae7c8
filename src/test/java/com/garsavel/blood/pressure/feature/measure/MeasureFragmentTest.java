/*
 * Exercises the Measure tab of MainActivity against a BackendServer and a signed-in user, with
 * Bluetooth, location and the needed permissions switched on in setUp. connectCuff hands a scan
 * result to BleService's scan callback, and link brings up a GATT connection with pressure and
 * time services. reading() builds the measurement records that are pushed through
 * onCharacteristicChanged. Each result is checked in the tab's views, in shown dialogs, in the
 * activities started, on the server and in the local database. The helpers find scan callbacks,
 * fragments, dialogs and started intents by class, so each test only states the steps it cares
 * about.
 */
package com.garsavel.blood.pressure.feature.measure;

import static com.calrovia.plugin.ble.GattTestSupport.bytes;
import static com.calrovia.plugin.ble.GattTestSupport.connect;
import static com.calrovia.plugin.ble.GattTestSupport.idle;
import static com.calrovia.plugin.ble.GattTestSupport.sig;
import static com.calrovia.plugin.ble.GattTestSupport.subscribable;
import static com.garsavel.blood.pressure.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import cn.oblenix.common.core.ui.base.BaseActivity;

import com.calrovia.plugin.ble.device.logic.LSScanController;
import com.garsavel.blood.pressure.AppTestSupport;
import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.customview.dialog.BloodTagDialog;
import com.garsavel.blood.pressure.customview.dialog.DeleteMeasureDialog;
import com.garsavel.blood.pressure.customview.dialog.ErrorDialog;
import com.garsavel.blood.pressure.feature.chart.DetailActivity;
import com.garsavel.blood.pressure.feature.mainpage.MainActivity;
import com.garsavel.blood.pressure.module.database.DbHelper;
import com.garsavel.blood.pressure.module.database.entity.RspMeasure;
import com.garsavel.blood.pressure.module.jamr_ble.BleService;
import com.garsavel.blood.pressure.module.network.entity.request.ReqTag;
import com.garsavel.blood.pressure.module.network.entity.response.DataDetail;
import com.garsavel.blood.pressure.module.network.entity.response.RspTag;
import com.garsavel.blood.pressure.module.network.entity.response.UserDetailInfo;
import com.garsavel.blood.pressure.module.network.service.PressureApiService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The Measure tab in MainActivity with Robolectric's Bluetooth shadows playing the cuff: scan
 * results go in through the scanners' callbacks, the link and the readings through the GATT
 * callback of the connection the app opened.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasureFragmentTest {
    /**
     * One address serves both the app's own scan and the vendor library's scan.
     */
    private static final String CUFF = "A4:C1:38:00:00:01";

    private BackendServer server;
    private Application app;
    private BluetoothAdapter adapter;
    private UserDetailInfo user;

    @Before
    public void setUp() {
        server = AppTestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        // Location and Bluetooth permissions, BLE support, an enabled adapter and GPS make the
        // device ready for a scan; single tests switch one back off.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // This user's id and first member are what the saved readings are later looked up by.
        user = AppTestSupport.login(4, "phone-1", null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void cuffReadingIsTaggedSavedAndShown() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab's view exists once setup() has attached the fragment.
        View tab = measureTab(main).getView();
        BluetoothGattCharacteristic measurement = measurementCharacteristic();
        BluetoothGatt gatt = connectCuff(measurement);
        // Read right after the link comes up, before any reading is sent.
        assertEquals("Connected", text(tab, R.id.tv_connect_status));
        // sendNowTime wrote the phone's time to the cuff's Current Time characteristic.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR),
                (shadowOf(gatt).getLatestWrittenBytes()[0] & 0xFF) | (shadowOf(gatt).getLatestWrittenBytes()[1] & 0xFF) << 8);

        // Measured 10 seconds ago, so the reading counts as fresh and the tag dialog opens.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, measurement, reading(-10));
        idle();
        // The systolic value is shown as soon as the record is parsed, before any tag is chosen.
        assertEquals("122", text(tab, R.id.tv_sys_value));
        BloodTagDialog dialog = shown(BloodTagDialog.class);
        RecyclerView tags = dialog.findViewById(R.id.rv_tag);
        // The tags come from the server, so the count is polled; idle() then lays out their rows
        // for clicking.
        waitUntil(() -> tags.getAdapter().getItemCount() == 5);
        idle();
        // "Morning" replaces the default tag; the note goes along.
        tags.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((EditText) dialog.findViewById(R.id.edt_note)).setText("After coffee");
        dialog.findViewById(R.id.tv_save).performClick();

        // Saving starts DetailActivity with the saved RspMeasure under "data"; other starts before
        // it are skipped.
        Intent detail = nextStarted(main, DetailActivity.class);
        RspMeasure saved = (RspMeasure) detail.getSerializableExtra("data");
        // The server copy is fetched by the user, member and local id that the saved record
        // carries.
        DataDetail.Data onServer = PressureApiService.Factory.create()
                .getDataDetail(user.getUserid(), saved.getMid(), saved.get_id()).blockingFirst().getData().getData();
        assertEquals(122, onServer.getSbp());
        assertEquals(79, onServer.getDbp());
        assertEquals("Morning", onServer.getTag1().getTag_name());
        assertEquals("After coffee", onServer.getNote());
        // The reading is filed under the user's first member.
        assertEquals(user.getMember_list().get(0).getMid(), saved.getMid());
        // It is stored locally too, under the same _id.
        assertNotNull(DbHelper.getInstance().getDaoSession().getRspMeasureDao().load(saved.get_id()));

        Activity shownDetail = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
        // The detail screen shows the pair as "122/79" and the member's name.
        assertEquals("122/79", text(shownDetail.getWindow().getDecorView(), R.id.tv_measure_value));
        assertEquals("User1", text(shownDetail.getWindow().getDecorView(), R.id.tv_user_name));
    }

    @Test
    public void theTagPickedAfterDeletingACustomTagIsTheOneSaved() {
        // Two custom tags are created on the server before the tab loads its tags, raising the
        // dialog's count from 5 to 7.
        for (String name : new String[]{"Gym", "Work"}) {
            ReqTag tag = new ReqTag();
            tag.setTag_name(name);
            PressureApiService.Factory.create().createTag(tag.toRequestBody()).blockingFirst();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BluetoothGattCharacteristic measurement = measurementCharacteristic();
        BluetoothGatt gatt = connectCuff(measurement);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, measurement, reading(-10));
        idle();
        BloodTagDialog dialog = shown(BloodTagDialog.class);
        RecyclerView tags = dialog.findViewById(R.id.rv_tag);
        waitUntil(() -> tags.getAdapter().getItemCount() == 7);
        idle();

        // "Gym" is deleted in edit mode; "Work" then stands in its place and is picked.
        dialog.findViewById(R.id.tv_delete).performClick();
        // idle() lets the rows redraw in edit mode before a delete icon is tapped.
        idle();
        // The delete icon asks for confirmation through DeleteMeasureDialog; its OK removes the
        // tag and the list shrinks to 6.
        tags.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.iv_heart_delete).performClick();
        shown(DeleteMeasureDialog.class).findViewById(R.id.tv_ok).performClick();
        waitUntil(() -> tags.getAdapter().getItemCount() == 6);
        // A second tap leaves edit mode, so the following tap on row 4 selects the tag instead of
        // deleting it.
        dialog.findViewById(R.id.tv_delete).performClick();
        idle();
        // Row 4 now holds the tag that moved up, and the saved tag must be that one, not the
        // deleted one.
        tags.findViewHolderForAdapterPosition(4).itemView.performClick();
        dialog.findViewById(R.id.tv_save).performClick();

        RspMeasure saved = (RspMeasure) nextStarted(main, DetailActivity.class).getSerializableExtra("data");
        DataDetail.Data onServer = PressureApiService.Factory.create()
                .getDataDetail(user.getUserid(), saved.getMid(), saved.get_id()).blockingFirst().getData().getData();
        assertEquals("Work", onServer.getTag1().getTag_name());
    }

    @Test
    public void readingOlderThanTwoMinutesUploadsWithTheFirstTagAndNoDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tags must be held before the reading comes in.
        waitUntil(() -> tagsLoaded(measureTab(main)));
        // The vendor library finds the meter by its blood pressure service and connects to it.
        BluetoothDevice meter = adapter.getRemoteDevice(CUFF);
        // This scan result goes to LSScanController's callback, not to BleService's, and carries a
        // scan record built from raw bytes.
        scanCallback(LSScanController.class).onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                new ScanResult(meter, ScanRecord.parseFromBytes(bytes(0x02, 0x01, 0x06, 0x03, 0x03, 0x10, 0x18)), -60, 0));
        idle();
        BluetoothGattCharacteristic measurement = measurementCharacteristic();
        // The same device the vendor scan reported is linked.
        BluetoothGatt gatt = link(meter, measurement);

        // One hour old, well past two minutes, so no dialog is expected.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, measurement, reading(-3600));
        idle();

        String mid = user.getMember_list().get(0).getMid();
        List<RspMeasure> saved = new ArrayList<>();
        // Collection.addAll returns true only when it added something, so this keeps polling until
        // the server lists at least one record (page 1, size 10).
        waitUntil(() -> saved.addAll(PressureApiService.Factory.create()
                .getPressureData(user.getUserid(), mid, 1, 10, null, 0, 0, 0).blockingFirst().getData().getList()));
        assertEquals(122, saved.get(0).getSbp());
        // The stored tag is the id the server gives "Daily", looked up by name.
        assertEquals(tagId("Daily"), saved.get(0).getTag1());
        // shown() returns null when no such dialog is showing.
        assertNull(shown(BloodTagDialog.class));
    }

    @Test
    public void failedMeasurementShowsTheErrorDialogsText() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BluetoothGattCharacteristic measurement = measurementCharacteristic();
        BluetoothGatt gatt = connectCuff(measurement);

        // No values (SFLOAT NaN) and the measurement status "body movement detected".
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, measurement,
                bytes(0x10, 0xFF, 0x07, 0xFF, 0x07, 0xFF, 0x07, 0x01, 0x00));
        idle();

        // This record comes from the same connected cuff but carries no usable values.
        ErrorDialog dialog = shown(ErrorDialog.class);
        // The error dialog's text must be that resource string.
        assertEquals(main.getString(R.string.pressure_text_measure_error2), text(dialog.getWindow().getDecorView(), R.id.tv_measure_error));
    }

    @Test
    public void diagnosisEndsOnItsResultAndReportsIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Bluetooth icon opens the diagnosis screen, whose start button opens the test screen.
        measureTab(main).getView().findViewById(R.id.iv_bluetooth).performClick();
        Activity diagnosis = Robolectric.buildActivity(BluetoothDiagnosisActivity.class,
                nextStarted(main, BluetoothDiagnosisActivity.class)).setup().get();
        diagnosis.findViewById(R.id.tv_start).performClick();
        Activity test = Robolectric.buildActivity(BluetoothTestActivity.class,
                nextStarted(diagnosis, BluetoothTestActivity.class)).setup().get();

        // A cuff connecting while the test screen is open is what ends the diagnosis.
        connectCuff(measurementCharacteristic());

        Intent result = nextStarted(test, BluetoothResultActivity.class);
        // The code "1000" goes with the success panel and is the same code reported to the server.
        assertEquals("1000", result.getStringExtra("error_code"));
        Activity shownResult = Robolectric.buildActivity(BluetoothResultActivity.class, result).setup().get();
        assertEquals(View.VISIBLE, shownResult.findViewById(R.id.constraint_success).getVisibility());
        // server.connects() records each report received; exactly one is expected.
        waitUntil(() -> server.connects().size() == 1);
        assertEquals("1000", server.connects().get(0).get("error_code"));
        // The report also carries the signed-in user's id.
        assertEquals(user.getUserid(), server.connects().get(0).get("userid"));
    }

    @Test
    public void bluetoothLeftOffLeadsToTheTipsScreen() {
        // Switched off before MainActivity is built, so the tab opens on its connection error
        // panel.
        shadowOf(adapter).setEnabled(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = measureTab(main).getView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_connect_error).getVisibility());

        tab.findViewById(R.id.tv_open).performClick();
        // The tv_open button asks for Bluetooth through ACTION_REQUEST_ENABLE, started for a
        // result.
        Intent enable = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        // Cancelling that request leads to BluetoothTipsActivity.
        shadowOf(main).receiveResult(enable, Activity.RESULT_CANCELED, null);

        Intent tips = nextStarted(main, BluetoothTipsActivity.class);
        // Building the tips screen checks that it sets up from that intent.
        Robolectric.buildActivity(BluetoothTipsActivity.class, tips).setup();
    }

    @Test
    public void locationTurnedOnInTheSettingsClosesItsTipsScreen() {
        LocationManager location = app.getSystemService(LocationManager.class);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With both providers off, the tips screen has a reason to open the settings.
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Activity tips = Robolectric.buildActivity(LocationServiceTipsActivity.class).setup().get();
        tips.findViewById(R.id.tv_turn).performClick();
        Intent settings = shadowOf(tips).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

        // The settings screen answers RESULT_CANCELED however it is left.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The tips screen closes because GPS is now on, even though the result is RESULT_CANCELED.
        shadowOf(tips).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(tips.isFinishing());
    }

    @Test
    public void tutorialOpensWithoutItsVideo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The "how to measure" link starts WatchVideoActivity.
        measureTab(main).getView().findViewById(R.id.tv_how_to_measure).performClick();

        Activity tutorial = Robolectric.buildActivity(WatchVideoActivity.class,
                nextStarted(main, WatchVideoActivity.class)).setup().get();
        // Only the toolbar title is checked, from the same string the link uses.
        assertEquals(main.getString(R.string.pressure_label_how_to_measure),
                ((BaseActivity) tutorial).getToolBarTitle().getText().toString());
    }

    /**
     * The app's own scan finds the cuff by its name and BleService connects to it.
     */
    private BluetoothGatt connectCuff(BluetoothGattCharacteristic measurement) {
        // Idling first lets BleService start its scan, so its callback can be found.
        idle();
        BluetoothDevice cuff = adapter.getRemoteDevice(CUFF);
        // The result carries no scan record, so the name is all the app has to find the cuff by.
        shadowOf(cuff).setName("WK-BP1");
        scanCallback(BleService.class).onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                new ScanResult(cuff, null, -60, 0));
        idle();
        return link(cuff, measurement);
    }

    /**
     * The link to the device comes up, offering the blood pressure and current time services.
     */
    private BluetoothGatt link(BluetoothDevice device, BluetoothGattCharacteristic measurement) {
        BluetoothGattService pressure = new BluetoothGattService(sig(0x1810), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        pressure.addCharacteristic(measurement);
        BluetoothGattService time = new BluetoothGattService(sig(0x1805), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // The time characteristic is writable, so the app's time write lands and can be read back
        // with getLatestWrittenBytes.
        time.addCharacteristic(new BluetoothGattCharacteristic(sig(0x2A2B),
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE));
        // connect, from GattTestSupport, brings the link up with these two services.
        return connect(device, pressure, time);
    }

    private static BluetoothGattCharacteristic measurementCharacteristic() {
        // The measurement characteristic indicates, and is made subscribable so the app can turn
        // its indications on.
        return subscribable(sig(0x2A35), BluetoothGattCharacteristic.PROPERTY_INDICATE);
    }

    /**
     * A Blood Pressure Measurement record of 122/79 mmHg (mean 94), pulse 68, user id 0, measured
     * the given number of seconds from now.
     */
    private static byte[] reading(int seconds) {
        Calendar time = Calendar.getInstance();
        // A negative count moves the time into the past: -10 is ten seconds ago.
        time.add(Calendar.SECOND, seconds);
        int year = time.get(Calendar.YEAR);
        // Each 16-bit value is written low byte first, so the year is split into year & 0xFF and
        // year >> 8. The month is given +1 because Calendar counts months from 0.
        return bytes(0x0E, 122, 0x00, 79, 0x00, 94, 0x00,
                year & 0xFF, year >> 8, time.get(Calendar.MONTH) + 1, time.get(Calendar.DAY_OF_MONTH),
                time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), time.get(Calendar.SECOND),
                68, 0x00, 0x00);
    }

    private ScanCallback scanCallback(Class<?> owner) {
        // A scan callback matches when its class is declared inside owner, which tells
        // BleService's callback from LSScanController's.
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            if (callback.getClass().getEnclosingClass() == owner) {
                return callback;
            }
        }
        // Fails fast if that owner has no scan running.
        throw new AssertionError("no scan running for " + owner.getSimpleName());
    }

    private static MeasureFragment measureTab(MainActivity main) {
        // The Measure tab is looked up among MainActivity's fragments by type, not by its position
        // in the pager.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeasureFragment) {
                return (MeasureFragment) fragment;
            }
        }
        throw new AssertionError("no Measure tab");
    }

    /**
     * The tab keeps the tags it fetched for the tag dialog; a reading without the dialog takes the
     * first of them.
     */
    private static boolean tagsLoaded(MeasureFragment tab) {
        try {
            // mTagList is private, so it is read by reflection; null means the fetch has not
            // finished.
            java.lang.reflect.Field tags = MeasureFragment.class.getDeclaredField("mTagList");
            tags.setAccessible(true);
            return tags.get(tab) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private String tagId(String name) {
        // One page of 100 is assumed to hold all of the user's tags.
        for (RspTag.ListBean tag : PressureApiService.Factory.create().getTagList(1, 100, user.getUserid())
                .blockingFirst().getData().getList()) {
            if (name.equals(tag.getTag_name())) {
                return tag.getTid();
            }
        }
        throw new AssertionError("no tag " + name);
    }

    private static <T extends Dialog> T shown(Class<T> type) {
        // Returns the first dialog of the type that is still showing, or null; dismissed dialogs
        // are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    /**
     * Waits for the activity to start one of the given class, passing over the others it starts.
     */
    private static Intent nextStarted(Activity from, Class<? extends Activity> target) {
        // A one-element array lets the lambda pass the intent out.
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            // Drains the activity's started queue; intents for other classes are consumed and
            // lost.
            for (Intent intent = shadowOf(from).getNextStartedActivity(); intent != null;
                 intent = shadowOf(from).getNextStartedActivity()) {
                if (intent.getComponent() != null && target.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static String text(View root, int id) {
        // Reads a TextView under any root, such as an activity's decor view or a dialog's window.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
