/*
 * Runs a one-shot Bluetooth diagnosis for the blood pressure meter and passes a result code to
 * BluetoothResultActivity. After checking Bluetooth, BLE support, coarse location permission and
 * the location service, it runs two connection attempts side by side. The first is an
 * LSBluetoothManager search that pairs or syncs the first meter it finds. The second is a bound
 * BleService scan that connects to a device named WK-BP1. A one-second tick timer, a Bluetooth
 * state receiver and an event-bus subscriber can also end the test, and the first call to
 * goToResultActivity decides the code. onStop tears down the scans, sync, timer, receiver and
 * service binding.
 */
package com.garsavel.blood.pressure.feature.measure;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cn.oblenix.common.core.util.AnkeLog;
import cn.oblenix.common.core.util.SPUtils;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.databinding.PressureActivityBluetoothTestBinding;
import com.garsavel.blood.pressure.module.jamr_ble.BleDatalistener;
import com.garsavel.blood.pressure.module.jamr_ble.BleScanCallback;
import com.garsavel.blood.pressure.module.jamr_ble.BleService;
import com.garsavel.blood.pressure.module.jamr_ble.MessureData;
import com.garsavel.blood.pressure.utils.PressureUtil;
import com.calrovia.plugin.ble.LSBluetoothManager;
import com.calrovia.plugin.ble.OnPairingListener;
import com.calrovia.plugin.ble.OnSearchingListener;
import com.calrovia.plugin.ble.OnSyncingListener;
import com.calrovia.plugin.ble.data.IDeviceData;
import com.calrovia.plugin.ble.data.LSConnectState;
import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.LSDevicePairSetting;
import com.calrovia.plugin.ble.data.LSDeviceType;
import com.calrovia.plugin.ble.data.LSPairCommand;
import com.calrovia.plugin.ble.data.LSProtocolType;
import com.calrovia.plugin.ble.data.LSUserGender;
import com.calrovia.plugin.ble.data.bpm.LSBloodPressure;
import com.calrovia.plugin.ble.data.tracker.ATUserInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class BluetoothTestActivity extends KeepBaseActivity {

    private final String TAG = BluetoothTestActivity.class.getSimpleName();
    private PressureActivityBluetoothTestBinding mBinding;
    private BluetoothMonitorReceiver mBluetoothMonitorReceiver;
    private Disposable mDisposable;
    /**
     * Runs scanRunable; startScan posts it, and stopScan, onSearchResults and closeAll remove that
     * same callback.
     */
    private Handler handler = new Handler();
    /**
     * Number of one-second ticks startTime emits; ticks run from 0 to 19, so with the value 20 the
     * timeout fires on tick 19, about 19 seconds after the test starts.
     */
    private static final int SCAN_TIME = 20;
    private BleService mBleService;
    /**
     * Holds the return value of bindService, so closeAll unbinds only a binding that was actually
     * made.
     */
    private boolean mServiceBound;
    /**
     * Set by the first goToResultActivity call and never cleared, so later callbacks from the
     * receiver, the timer or either connection path are ignored.
     */
    private boolean mResultOpened;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // startTest may call goToResultActivity and finish here; the receiver is registered anyway
        // and is removed in closeAll when onStop runs.
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_bluetooth_test);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.pressure_text_bluetooth_diagnosis));
        mBinding.lottieFinger.setImageAssetsFolder("images");
        mBinding.lottieFinger.setAnimation("pressure.json");
        mBinding.lottieFinger.playAnimation();
        startTest();
        registerBluetooth();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void loadData() {
    }

    /**
     * Returns false when the device lacks BLE support or Bluetooth is unavailable; startTest has
     * already checked availability, so the BLE-support check decides the result.
     */
    private boolean initBle() {
        LSBluetoothManager.getInstance().initManager(BluetoothTestActivity.this);
        if (!LSBluetoothManager.getInstance().isSupportBLE()) {
            return false;
        }
        if (!LSBluetoothManager.getInstance().isBluetoothAvailable()) {
            return false;
        }
        return true;
    }

    private void startTest() {
        LSBluetoothManager.getInstance().initManager(BluetoothTestActivity.this);
        //系统蓝牙是否开启
        if (LSBluetoothManager.getInstance().isBluetoothAvailable()) {
            //判断是否支持BLE蓝牙
            if (!initBle()) return;
            // Reached only when BLE is supported; if initBle fails, the method returns without
            // opening any result screen, and no timer or scan is started.
            checkLocation();
        } else {
            // Bluetooth off reports 0001, the same code the receiver sends on STATE_OFF.
            goToResultActivity("0001");
        }
    }

    @Subscriber(tag = "update_location_service", mode = ThreadMode.MAIN)  //同步定位服务功能
    public void updateLocationService(boolean isOpen) {
        // Only a false value ends the test with 0006; true leaves any running scan untouched.
        if (!isOpen) {
            goToResultActivity("0006");
        }
    }

    private void registerBluetooth() {
        mBluetoothMonitorReceiver = new BluetoothMonitorReceiver();
        // Only ACTION_STATE_CHANGED is filtered, so onReceive sees just adapter state transitions.
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(mBluetoothMonitorReceiver, mFilter);
    }

    class BluetoothMonitorReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing extra defaults to 0, which matches none of the cases below, so the
                    // broadcast is ignored.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_TURNING_ON:
                            break;

                        case BluetoothAdapter.STATE_ON:
                            break;

                        case BluetoothAdapter.STATE_OFF:
                            // Bluetooth turned off mid-test ends the test with 0001; STATE_ON and
                            // STATE_TURNING_ON do nothing.
                            goToResultActivity("0001");
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            // Writes the same shared-preference flag that startTime sets on
                            // timeout; nothing in this class reads it.
                            SPUtils.getInstance().put("stop scale ble scan tag", true);
                            break;
                    }
                    break;
            }
        }
    }


    private void checkLocation() {
        // The checks run in order: permission, then location service, then start. The first
        // failing check picks the code (0003 or 0006), and nothing is started.
        if (ContextCompat.checkSelfPermission(BluetoothTestActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            goToResultActivity("0003");
        } else {
            //判断定位服务是否开启
            if (!PressureUtil.isLocationEnable(this)) {
                goToResultActivity("0006");
            } else {
                // Starts the SDK search, binds BleService for the second path, then starts the
                // timeout; closeAll undoes all three.
                startScan();
                //测量蓝牙连接
                doBindService();
                startTime();
            }
        }
    }

    /**
     * Posted 30 seconds after each startScan; it restarts the search only when the manager reports
     * Bluetooth unavailable, and otherwise does nothing.
     */
    Runnable scanRunable = () -> {
        if (!(LSBluetoothManager.getInstance().isBluetoothAvailable())) {
            startScan();
        }
    };

    private void startScan() {
        // Stopping first drops any pending scanRunable and any running search or device sync, so
        // repeated calls from the pairing callback don't stack searches.
        stopScan();
        List<LSDeviceType> list = new ArrayList<>();
        list.add(LSDeviceType.BloodPressureMeter);
        AnkeLog.e("LXstartScan2", " " + LSBluetoothManager.getInstance().getManagerStatus());
        // Logs the return value of searchDevice; a failed start is not acted on here.
        AnkeLog.e("LXstartScan2", String.valueOf(LSBluetoothManager.getInstance().searchDevice(list, onSearchingListener)));
        // 30 * 1000 is 30 seconds in milliseconds.
        handler.postDelayed(scanRunable, 30 * 1000);
    }

    OnSearchingListener onSearchingListener = new OnSearchingListener() {
        @Override
        public void onSearchResults(LSDeviceInfo info) {
            super.onSearchResults(info);
            AnkeLog.e("LXstartScan2", info.getDeviceId() + "   " + (info.getDeviceSn()));
            // The first result stops the search and cancels the pending restart, so only one
            // device is handled per search.
            LSBluetoothManager.getInstance().stopSearch();
            handler.removeCallbacks(scanRunable);
            handler.removeCallbacks(scanRunable);
            // A6-protocol devices not yet registered are paired first through bindDevice; every
            // other device goes straight to connectDevice.
            if (isSupportRegister(info)) {
                bindDevice(info);
            } else {
                connectDevice(info);
            }
        }
    };

    private OnPairingListener mPairCallback = new OnPairingListener() {
        @Override
        public void onStateChanged(LSDeviceInfo deviceInfo, int pairState) {
            // Pair state 0 moves on to connectDevice; any other state restarts the SDK search and,
            // if the service is bound, the BleService scan.
            if (pairState == 0) {
                connectDevice(deviceInfo);
            } else {
                startScan();
                if (mBleService != null) {
                    mBleService.startScan();
                }
            }
        }

        @Override
        public void onMessageUpdate(String s, LSDevicePairSetting lsDevicePairSetting) {
            // Only DeviceIdRequest is answered: the first argument with its colons removed, for
            // example "AA:BB:CC" becoming "AABBCC", is set as the setting's object and pushed back
            // for that device. Other commands get no reply.
            if (lsDevicePairSetting.getPairCmd() == LSPairCommand.DeviceIdRequest) {
                lsDevicePairSetting.setObj(s.replace(":", ""));
                LSBluetoothManager.getInstance().pushPairSetting(s, lsDevicePairSetting);
            }
        }

    };

    private void bindDevice(LSDeviceInfo info) {
        // Attaches a fixed user profile (age, athlete flag, height, weight, gender) to the device
        // info before pairDevice, whose outcome arrives in mPairCallback.onStateChanged.
        ATUserInfo atUserInfo = new ATUserInfo();
        atUserInfo.setAge(24);
        atUserInfo.setAthlete(false);
        atUserInfo.setHeight(1.73f);
        atUserInfo.setWeight(74f);
        atUserInfo.setUserGender(LSUserGender.Male);
        info.setUserInfo(atUserInfo);
        LSBluetoothManager.getInstance().pairDevice(info, mPairCallback);
    }

    private boolean isSupportRegister(LSDeviceInfo info) {
        // A null info or null protocol type yields false; the A6 name is compared
        // case-insensitively, and the register status must be 0.
        if (info != null && info.getProtocolType() != null
                && LSProtocolType.A6.toString().equalsIgnoreCase(info.getProtocolType())
                && info.getRegisterStatus() == 0) {
            return true;
        }
        return false;
    }


    private OnSyncingListener mDataCallback = new OnSyncingListener() {

        @Override
        public void onDeviceInformationUpdate(String mac, LSDeviceInfo lsDeviceInfo) {
            Log.e(TAG, "onDeviceInformationUpdate");
            super.onDeviceInformationUpdate(mac, lsDeviceInfo);
        }

        @Override
        public void onBloodPressureDataUpdate(String mac, LSBloodPressure lsBloodPressure) {
            super.onBloodPressureDataUpdate(mac, lsBloodPressure);
            Log.e(TAG, lsBloodPressure.toString());
        }

        @Override
        public void onNotificationDataUpdate(String mac, IDeviceData data) {
            super.onNotificationDataUpdate(mac, data);
        }

        @Override
        public void onStateChanged(String mac, LSConnectState status) {
            super.onStateChanged(mac, status);
            Log.e(TAG, "onStateChanged" + status.getStatus());
            // States 3 and 4 both stop the timer first; goToResultActivity then ignores the call
            // if a result screen was already opened by the other path.
            if (status.getStatus() == 3) {
                // 连接成功
                stopTimer();
                goToResultActivity("1000");
            } else if (status.getStatus() == 4) {
                //已断开连接
                stopTimer();
                goToResultActivity("0005");
            }
        }

    };

    private void connectDevice(LSDeviceInfo deviceInfo) {
        Log.e(TAG, deviceInfo.getDeviceName());
        //同步数据
        LSBluetoothManager.getInstance().addDevice(deviceInfo);
        LSBluetoothManager.getInstance().startDeviceSync(mDataCallback);
    }


    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is cast to BleService.BleBinder, so this connection only works with that
            // service's binder.
            mBleService = ((BleService.BleBinder) iBinder).getService();

            // Listeners are attached before initialize and startScan; if initialize fails, they
            // stay attached with no scan started.
            setBleServiceListener();

            if (mBleService != null) {
                if (!mBleService.initialize()) {
                    return;
                }
                // The service scan starts only while Bluetooth is available; otherwise this path
                // stays idle, and the SDK search or the timer decides.
                if (LSBluetoothManager.getInstance().isBluetoothAvailable()) {
                    mBleService.startScan();
                }

            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Called by the system if the service goes away; closeAll also nulls the field on its
            // own.
            mBleService = null;
        }
    };

    private void doBindService() {
        Intent intent = new Intent(this, BleService.class);
        mServiceBound = bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    private void setBleServiceListener() {
        mBleService.setScanCallback(new BleScanCallback() {
            @Override
            public void onStart() {
                Log.e(TAG,"onStart");
            }

            @Override
            public void onFail(int code) {

            }

            @Override
            public void onLeScan(BluetoothDevice device) {
                Log.e(TAG, device.getName() + "  " + device.getAddress());
                // The name match is exact and case-sensitive; a device with a null name does not
                // match.
                if ("WK-BP1".equals(device.getName())) {
                    // This stopScan stops the SDK search and sync, not the service's own scan,
                    // before connecting by MAC address.
                    stopScan();
                    mBleService.connect(device.getAddress());
                }

            }
        });
        mBleService.setBleDatalistener(new BleDatalistener() {
            @Override
            public void onGetBloodPressureData(MessureData data) {

            }

            @Override
            public void onDeviceStatusChange(int code) {
                // Code 4 is handled like SDK connect state 3 (result 1000) and code 6 like state 4
                // (result 0005); other codes are ignored.
                if (code == 4) {
                    stopTimer();
                    goToResultActivity("1000");
                } else if (code == 6) {
                    stopTimer();
                    goToResultActivity("0005");
                }
            }

            @Override
            public void onMeasure(int code) {
            }

            @Override
            public void onGetHistoryData(MessureData data) {
            }

            @Override
            public void onStopConnect() {

            }

            @Override
            public void onError(int code) {

            }
        });
    }

    private void stopScan() {
        handler.removeCallbacks(scanRunable);
        // With a null manager status, the SDK calls are skipped, but the pending scanRunable has
        // already been removed.
        if (LSBluetoothManager.getInstance().getManagerStatus() == null) {
            return;
        }
        //停止设备同步
        LSBluetoothManager.getInstance().stopDeviceSync();
        //停止设备扫描。
        LSBluetoothManager.getInstance().stopSearch();
    }

    /**
     * Called from many callbacks; only the first call opens a result screen and finishes this activity.
     */
    private void goToResultActivity(String errorCode) {
        if (mResultOpened) {
            return;
        }
        // The flag is set before openActivity, so a callback fired during the transition returns
        // early.
        mResultOpened = true;
        Bundle bundle = new Bundle();
        bundle.putString("error_code", errorCode);
        openActivity(BluetoothResultActivity.class, bundle);
        finish();
    }

    private void startTime() {
        // interval(0, 1, SECONDS) emits 0 at once and then one value per second; take(SCAN_TIME)
        // completes after 20 emissions, the last being tick 19.
        mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(SCAN_TIME)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    // Only the last tick acts: with SCAN_TIME at 20, tick 19 writes the stop flag
                    // and reports 0002 unless a connection result already won.
                    if (tick >= SCAN_TIME - 1) {
                        SPUtils.getInstance().put("stop scale ble scan tag", true);
                        goToResultActivity("0002");
                        stopTimer();
                    }
                });
    }

    private void stopTimer() {
        // Nulling after dispose makes later calls from either connection callback or from closeAll
        // return without doing anything.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    private void closeAll() {
        // The null check and reset stop a second closeAll call from unregistering the same
        // receiver twice.
        if (mBluetoothMonitorReceiver != null) {
            unregisterReceiver(mBluetoothMonitorReceiver);
            mBluetoothMonitorReceiver = null;
        }
        stopTimer();
        handler.removeCallbacks(scanRunable);
        stopScan();
        // clearScanCache and stopDeviceSync run even when stopScan returned early on a null
        // manager status.
        LSBluetoothManager.getInstance().clearScanCache();
        LSBluetoothManager.getInstance().stopDeviceSync();

        if (mBleService != null) {
            mBleService.disconnect();
            mBleService.stopScan();
            mBleService.removeAllListener();
            // Cleared so a late onServiceDisconnected finds it already null.
            mBleService = null;
        }
        if (mServiceBound) {
            // The flag is cleared before unbindService, so a repeat call skips unbinding.
            mServiceBound = false;
            unbindService(serviceConnection);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Teardown runs whenever the activity stops, including right after the finish in
        // goToResultActivity; nothing in this class restarts the test afterwards.
        closeAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
