/*
 * Runs the blood pressure measuring screen: it finds a cuff over Bluetooth, connects to it, shows
 * the reading and uploads it with the user's tags. Two discovery paths run side by side. The bound
 * BleService scans for a device named "WK-BP1" and reports through BleScanCallback and
 * BleDatalistener, while LSBluetoothManager searches for blood pressure meters, pairs if needed
 * and reports through OnSyncingListener; whichever path finds a device first stops the other's
 * scan. mStatus picks which panel setConnectStatus shows. A reading either opens BloodTagDialog
 * for tagging or goes straight to uploadData, and the cycle is started in onResume and torn down
 * in onStop.
 */
package com.garsavel.blood.pressure.feature.measure;

import android.Manifest;
import android.app.Activity;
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
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cn.oblenix.common.core.module.network.RxSchedulers;
import cn.oblenix.common.core.util.AnkeLog;
import cn.oblenix.common.core.util.HandlerUtils;
import cn.oblenix.common.core.util.PermissionUtils;
import cn.oblenix.common.core.util.SPUtils;
import cn.oblenix.common.core.util.TimeUtils;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseFragment;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.config.Constant;
import com.garsavel.blood.pressure.customview.banner_view.BannerItem;
import com.garsavel.blood.pressure.customview.banner_view.BannerItemAdapter;
import com.garsavel.blood.pressure.customview.banner_view.BannerView;
import com.garsavel.blood.pressure.customview.dialog.BloodTagDialog;
import com.garsavel.blood.pressure.customview.dialog.ErrorDialog;
import com.garsavel.blood.pressure.databinding.PressureFragmentMeasureBinding;
import com.garsavel.blood.pressure.feature.chart.DetailActivity;
import com.garsavel.blood.pressure.feature.mainpage.IPageChange;
import com.garsavel.blood.pressure.location.GPS_Interface;
import com.garsavel.blood.pressure.location.GPS_Presenter;
import com.garsavel.blood.pressure.module.database.DbHelper;
import com.garsavel.blood.pressure.module.database.entity.RspMeasure;
import com.garsavel.blood.pressure.module.jamr_ble.BleDatalistener;
import com.garsavel.blood.pressure.module.jamr_ble.BleScanCallback;
import com.garsavel.blood.pressure.module.jamr_ble.BleService;
import com.garsavel.blood.pressure.module.jamr_ble.MessureData;
import com.garsavel.blood.pressure.module.network.PressureAPICallback;
import com.garsavel.blood.pressure.module.network.PressureAPIObserver;
import com.garsavel.blood.pressure.module.network.entity.request.ReqBloodPressure;
import com.garsavel.blood.pressure.module.network.entity.request.ReqTag;
import com.garsavel.blood.pressure.module.network.entity.response.RspTag;
import com.garsavel.blood.pressure.module.network.entity.response.UserDetailInfo;
import com.garsavel.blood.pressure.module.network.service.PressureApiService;
import com.garsavel.blood.pressure.utils.GoogleFitUtils;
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
import com.calrovia.plugin.ble.data.LSScanIntervalConfig;
import com.calrovia.plugin.ble.data.LSUserGender;
import com.calrovia.plugin.ble.data.bpm.BPMErrorInfo;
import com.calrovia.plugin.ble.data.bpm.BPMStatusSummary;
import com.calrovia.plugin.ble.data.bpm.LSBloodPressure;
import com.calrovia.plugin.ble.data.tracker.ATUserInfo;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Also serves as the callback target for BloodTagDialog (save, close, add and delete tag),
 * ErrorDialog, page changes and GPS switch reports. Every UI change goes through mBinding, which
 * exists only after initView(LayoutInflater, ViewGroup) has run, so callbacks that arrive earlier
 * would have no views to touch.
 */
public class MeasureFragment extends KeepBaseFragment implements IPageChange, BloodTagDialog.SaveCallback, ErrorDialog.ErrorCallback, GPS_Interface {

    private static final String TAG = "MeasureFragment";
    private PressureFragmentMeasureBinding mBinding;
    /**
     * Screen state read by setConnectStatus: 0 shows the step banner, 1 shows the connection
     * panel, and 2 shows the result panel. The banner listener only rewrites tvTag in state 0, and
     * onCloseClick and uploadData both move state 2 back to 1.
     */
    private int mStatus = 0;
    private BluetoothMonitorReceiver mBluetoothMonitorReceiver;
    private BloodTagDialog mBloodTagDialog;
    private List<RspTag.ListBean> mTagList;
    /**
     * Set from a search result or from a device information update, and sent as the device field
     * of each upload; a reading that arrives only through the BleService path keeps whatever value
     * an earlier LSBluetoothManager search left.
     */
    private String mDeviceId;
    private ErrorDialog mErrorDialog;
    private BannerItemAdapter bannerItemAdapter;
    private List<BannerItem> bannerItems = new ArrayList<>();
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected or onStop; code outside the
     * service listeners checks it for null before use, because the search and pairing callbacks
     * can run while no service is bound.
     */
    private BleService mBleService;
    private boolean mIsBind = false;
    /**
     * True while the measuring text and animation are on screen. onMeasure can fire many times
     * during one reading, so it shows them only when the flag is false, and the result and error
     * paths hide them only when it is true.
     */
    private boolean isVisibility = false;
    private GPS_Presenter mGps_presenter;
    /**
     * Main-looper handler that carries only the 20-second rescan; the connect timeout is posted on
     * HandlerUtils.HANDLER instead, so removing one of them never cancels the other.
     */
    private Handler handler;


    /**
     * Binds a fresh connection on every call; init calls it from each onResume, and onStop
     * unbinds, so binds and unbinds pair up across the resume/stop cycle.
     */
    private void doBindService() {
        Intent intent;
        intent = new Intent(getContext(), BleService.class);
        getBaseActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Receives the BleService binder. Listeners are attached on the UI thread, and the service
     * scan starts only when the service initializes and Bluetooth is already on; otherwise the
     * fragment waits for the Bluetooth or location flows to start scanning.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // 当进入时 拿到service对象来使用
            mBleService = ((BleService.BleBinder) service).getService();
            mIsBind = true;
            getBaseActivity().runOnUiThread(()->setBleServiceListener());

            // When initialize returns false, only a toast is shown and no scan is started on this
            // path.
            if (!mBleService.initialize()) {
                Toast.makeText(getBaseActivity(), "not support Bluetooth", Toast.LENGTH_SHORT).show();
            } else {
                if (LSBluetoothManager.getInstance().isBluetoothAvailable()) {
                    mBleService.startScan();
                }
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBleService = null;
            mIsBind = false;
        }
    };

    /**
     * Applies mStatus to the panels on the UI thread, so it may be called from any callback
     * thread. States 0 and 2 also hide the measuring animation and clear isVisibility; state 0
     * additionally rewinds the banner to its first page and zeroes the gauge.
     */
    private void setConnectStatus() {
        getBaseActivity().runOnUiThread(() -> {
            Log.e(TAG, "setConnectStatus："+mStatus);
            if (mStatus == 0) {
                mBinding.bvSteps.setCurrent_position(0);
                mBinding.bvSteps.setVisibility(View.VISIBLE);
                mBinding.constraintConnectStatus.setVisibility(View.GONE);
                mBinding.messureResult.setVisibility(View.GONE);
                mBinding.rpvData.setValue(0);
                isVisibility = false;
                mBinding.messureing.setVisibility(View.GONE);
                mBinding.lottie.setVisibility(View.GONE);

            } else if (mStatus == 1) {
                mBinding.tvTag.setText("Please hold and wait for the measurement to be completed");
                mBinding.bvSteps.setVisibility(View.GONE);
                mBinding.constraintConnectStatus.setVisibility(View.VISIBLE);
                mBinding.messureResult.setVisibility(View.GONE);

            } else if (mStatus == 2) {
                mBinding.bvSteps.setVisibility(View.GONE);
                mBinding.constraintConnectStatus.setVisibility(View.GONE);
                mBinding.messureResult.setVisibility(View.VISIBLE);
                mBinding.tvTag.setText("");
                isVisibility = false;
                mBinding.messureing.setVisibility(View.GONE);
                mBinding.lottie.setVisibility(View.GONE);
            }
            // Forces a new layout pass on the whole window after several visibilities change at
            // once.
            getBaseActivity().getWindow().getDecorView().requestLayout();
        });
    }


    /**
     * Wires the BleService callbacks to the screen. Must run after mBleService is set, which is
     * why it is called only from onServiceConnected; every callback hops to the UI thread because
     * the service reports from worker threads.
     */
    private void setBleServiceListener(){
        mBleService.setScanCallback(new BleScanCallback() {
            @Override
            public void onStart() {
                Log.e("time","onStart");
            }

            @Override
            public void onLeScan(final BluetoothDevice device) {
                getBaseActivity().runOnUiThread(new Runnable() {//回调是在子线程中进行更新ui

                    @Override

                    public void run() {

                        Log.e(TAG,device.getName()+"  "+ device.getAddress());
                        // Only a device advertising exactly this name is taken. stopScan halts the
                        // LSBluetoothManager search and its pending rescan before connecting, so
                        // the second path does not try to connect to a device at the same time.
                        if ("WK-BP1".equals(device.getName())){
                            stopScan();
                            mBleService.connect(device.getAddress());
                        }



                    }

                });

            }

            @Override
            public void onFail(int errorCode) {

            }
        });
        mBleService.setBleDatalistener(new BleDatalistener() {
            @Override
            public void onDeviceStatusChange(final int status) {

                getBaseActivity().runOnUiThread(new Runnable() {//回调是在子线程中进行更新ui
                    @Override
                    public void run() {
                        // Maps the service's connection codes to the status line: 4 is connected
                        // and moves the screen to state 1; 1 to 3 show "Connecting"; 5 shows "Not
                        // Connected" with the diagnosis icon. Any other code changes nothing.
                        switch (status){
                            case 4:
                                mBinding.tvConnectStatus.setText("Connected");
                                mBinding.ivBleStatus.setImageResource(R.mipmap.pressure_ble_connected);
                                mBinding.ivBluetooth.setVisibility(View.GONE);

                                mStatus = 1;
                                setConnectStatus();
                                mBleService.sendNowTime();
                                break;

                            case 1:
                            case 2:
                            case 3:
                                mBinding.tvConnectStatus.setText("Connecting");
                                mBinding.ivBleStatus.setImageResource(R.mipmap.pressure_ble_connected);
                                mStatus = 0;
                                setConnectStatus();
                                break;

                            case 5:
                                mBinding.tvConnectStatus.setText("Not Connected");
                                mBinding.ivBleStatus.setImageResource(R.mipmap.pressure_connect_icon);
                                mBinding.ivBluetooth.setVisibility(View.VISIBLE);
                                mStatus = 0;
                                setConnectStatus();
                                break;

                        }
                    }
                });
            }

            @Override
            public void onGetHistoryData(MessureData data) {

            }

            @Override
            public void onMeasure(final int flag) {
                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The flag makes repeated measuring events cheap: only the first one after
                        // a reset touches the views.
                        if(!isVisibility) {
                            isVisibility = true;
                            mBinding.messureing.setVisibility(View.VISIBLE);
                            mBinding.lottie.setVisibility(View.VISIBLE);
                            mBinding.ivBluetooth.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onGetBloodPressureData(final MessureData bloodPressureData) {
                //获取血压值 测量完成通知

                getActivity().runOnUiThread(()->{
                    // A finished reading on the service path moves the screen to state 2 and
                    // copies the values into an LSBluetoothManager reading object, so the tag
                    // dialog and uploadData handle both paths the same way.
                    mStatus = 2;
                    setConnectStatus();

                    LSBloodPressure bloodPressureM =new LSBloodPressure();

                    bloodPressureM.setDiastolic(bloodPressureData.getDiastolic());
                    // The device's user id is shifted by one to a one-based user number;
                    // uploadData and the detail screen subtract it again, so user id 0 becomes
                    // number 1 and member_list index 0.
                    bloodPressureM.setUserNumber(bloodPressureData.getUser_id() + 1);
                    // Mean pressure is computed as diastolic plus a third of the pulse difference:
                    // for 120 over 80 that is 80 plus 40/3, about 93.
                    bloodPressureM.setMeanPressure(bloodPressureData.getDiastolic() + (bloodPressureData.getSystolic() - bloodPressureData.getDiastolic()) / 3);
                    bloodPressureM.setPulseRate(bloodPressureData.getHeartRate());
                    bloodPressureM.setMeasureTime(Constant.DEFAULT_FORMAT.format(bloodPressureData.getDate()));
                    // Here the utc value is taken from Date.getTime, in milliseconds since the
                    // epoch.
                    bloodPressureM.setUtc(bloodPressureData.getDate().getTime());
                    bloodPressureM.setSystolic(bloodPressureData.getSystolic());

                    mBinding.tvSysValue.setText(String.valueOf(bloodPressureM.getSystolic()));
                    mBinding.tvDiaValue.setText(String.valueOf(bloodPressureM.getDiastolic()));
                    mBinding.tvHeartRateValue.setText(String.valueOf(bloodPressureM.getPulseRate()));
                    mBinding.rpvData.setValue(bloodPressureM.getSystolic());
                    // On this path the tag dialog always opens; updateValue, used by the other
                    // path, opens it only for a fresh final reading.
                    mBloodTagDialog.showDialog(bloodPressureM);

                    if(isVisibility) {
                        isVisibility = false;

                        mBinding.messureing.setVisibility(View.GONE);
                        mBinding.lottie.setVisibility(View.GONE);
                    }
                });

            }

            @Override
            public void onError(final int errCode) {

                getBaseActivity().runOnUiThread(()->{
                    // Maps service error codes to error dialog types: 1, 3, 7 and 8 show type 1; 2
                    // shows type 2; 4 shows type 3; 5 shows type 4; 6 shows type 5. Each also logs
                    // an analytics event whose prefix depends on tourist or full login. Unknown
                    // codes show nothing, and with no dialog object nothing at all happens.
                    if (mErrorDialog != null) {
                        switch (errCode) {
                            case 1: {
                                mErrorDialog.showDialog(1);
                                if (UserManager.getInstance().isTouristLogin()){
                                    PressureUtil.setFirebaseAnalytics(getBaseActivity(), "T_Measure_F_Error1");
                                } else if (UserManager.getInstance().isLogin()){
                                    PressureUtil.setFirebaseAnalytics(getBaseActivity(), "F_Measure_F_Error1");
                                }
                                break;
                            }
                            case 2: {
                                mErrorDialog.showDialog(2);
                                if (UserManager.getInstance().isTouristLogin()){
                                    PressureUtil.setFirebaseAnalytics(getBaseActivity(), "T_Measure_F_Error2");
                                } else if (UserManager.getInstance().isLogin()){
                                    PressureUtil.setFirebaseAnalytics(getBaseActivity(), "F_Measure_F_Error2");
                                }
                                break;
                            }
                            case 3:
                            case 7:
                            case 8: {
                                mErrorDialog.showDialog(1);
                                if (UserManager.getInstance().isTouristLogin()){
                                    PressureUtil.setFirebaseAnalytics(getBaseActivity(), "T_Measure_F_Error1");
                                } else if (UserManager.getInstance().isLogin()){
                                    PressureUtil.setFirebaseAnalytics(getBaseActivity(), "F_Measure_F_Error1");
                                }
                                break;
                            }
                            case 4: {
                                mErrorDialog.showDialog(3);
                                if (UserManager.getInstance().isTouristLogin()){
                                    PressureUtil.setFirebaseAnalytics(getBaseActivity(), "T_Measure_F_Error4");
                                } else if (UserManager.getInstance().isLogin()){
                                    PressureUtil.setFirebaseAnalytics(getBaseActivity(), "F_Measure_F_Error4");
                                }
                                break;
                            }
                            case 5: {
                                mErrorDialog.showDialog(4);
                                if (UserManager.getInstance().isTouristLogin()){
                                    PressureUtil.setFirebaseAnalytics(getBaseActivity(), "T_Measure_F_Error5");
                                } else if (UserManager.getInstance().isLogin()){
                                    PressureUtil.setFirebaseAnalytics(getBaseActivity(), "F_Measure_F_Error5");
                                }
                                break;
                            }
                            case 6: {
                                // Code 6 shows dialog type 5 but logs the events named Error7; as
                                // the last case it needs no break.
                                mErrorDialog.showDialog(5);
                                if (UserManager.getInstance().isTouristLogin()) {
                                    PressureUtil.setFirebaseAnalytics(getBaseActivity(), "T_Measure_F_Error7");
                                } else if (UserManager.getInstance().isLogin()) {
                                    PressureUtil.setFirebaseAnalytics(getBaseActivity(), "F_Measure_F_Error7");
                                }
                            }
                        }
                        // Whatever the code, the measuring animation is hidden once the error has
                        // been handled, but only inside the dialog null check.
                        if(isVisibility) {
                            isVisibility = false;
                            mBinding.messureing.setVisibility(View.GONE);
                            mBinding.lottie.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void onStopConnect() {
                // When the service connection stops, the LSBluetoothManager search is restarted so
                // a device can be found again on that path.
                startScan();

            }
        });
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // The handler is created before initData, initView and initEvent, because the Bluetooth
        // receiver registered there may call stopScan, which uses it.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.pressure_fragment_measure, container, false);
        handler = new Handler(Looper.getMainLooper());
        initData();
        initView();
        initEvent();
        return mBinding.getRoot();
    }

    @Override
    protected void loadData() {

    }

    /**
     * The animation loops for as long as the view lives; showing or hiding the lottie view is what
     * makes it appear during a measurement.
     */
    private void startAnimation() {
        mBinding.lottie.setAnimation("loading-animation.json");
        mBinding.lottie.loop(true);
        mBinding.lottie.playAnimation();
    }

    /**
     * Kept as one field so the same Runnable instance can be posted by startScan and removed by
     * stopScan, the search callback and onStop.
     */
    Runnable scanRunable = this::startScan;

    /**
     * Restarts the LSBluetoothManager search for blood pressure meters only. stopScan runs first
     * so an earlier search and its pending rescan are cleared, then the method reposts itself
     * after 20 seconds. The loop therefore keeps running until a device is found or something
     * calls stopScan.
     */
    private void startScan() {
        stopScan();
        List<LSDeviceType> types = new ArrayList<>();
        types.add(LSDeviceType.BloodPressureMeter);
        // The result of searchDevice is only logged; a failed search still schedules the next
        // attempt.
        AnkeLog.e("LXstartScan1", String.valueOf(LSBluetoothManager.getInstance().searchDevice(types, onSearchingListener)));
        // 20 秒后重新扫描
        handler.postDelayed(scanRunable, 20_000);
    }

    /**
     * Cancels the pending rescan, turns the interval scan config off, and stops syncing and
     * searching. If the manager reports a null status it returns before the stop calls, so calling
     * this before initManager has run only clears the rescan and config.
     */
    private void stopScan() {
        handler.removeCallbacks(scanRunable);
        LSScanIntervalConfig mScanIntervalConfigEntity = new LSScanIntervalConfig(false);
        LSBluetoothManager.getInstance().setManagerConfig(mScanIntervalConfigEntity);
        if (LSBluetoothManager.getInstance().getManagerStatus() == null) {
            return;
        }
        LSBluetoothManager.getInstance().stopDeviceSync();
        LSBluetoothManager.getInstance().stopSearch();
    }


    /**
     * First hit ends discovery on both paths: the rescan is cancelled so it cannot interrupt
     * pairing, the search stops, and the service scan stops. The device is then paired first when
     * isSupportRegister allows, otherwise connected directly.
     */
    OnSearchingListener onSearchingListener = new OnSearchingListener() {
        @Override
        public void onSearchResults(LSDeviceInfo deviceInfo) {
            AnkeLog.e("lxxxx","发现设备："+TimeUtils.getNowMills());
            handler.removeCallbacks(scanRunable);
            super.onSearchResults(deviceInfo);
            AnkeLog.e("time-onSearchResults", "" + TimeUtils.getNowMills());
            AnkeLog.e("LXstartScan1", deviceInfo.getDeviceId()+"   "+deviceInfo.getDeviceSn());
            // Remembered so the next upload carries the id of the device that produced it.
            mDeviceId = deviceInfo.getDeviceId();
            LSBluetoothManager.getInstance().stopSearch();
            //如果ble服务不为空，需要将ble服务的扫描关闭；
            if (mBleService != null) mBleService.stopScan();//关闭扫描
            if (isSupportRegister(deviceInfo)) {
                bindDevice(deviceInfo);
            } else {
                connectDevice(deviceInfo);
            }
        }
    };

    /**
     * True only for a non-null device whose protocol type equals the A6 name, ignoring case, and
     * whose register status is 0; a null protocol type returns false rather than throwing.
     */
    private boolean isSupportRegister(LSDeviceInfo deviceInfo) {
        return deviceInfo != null &&
                deviceInfo.getProtocolType() != null &&
                LSProtocolType.A6.toString().equalsIgnoreCase(deviceInfo.getProtocolType()) &&
                deviceInfo.getRegisterStatus() == 0;
    }

    /**
     * Pairing result: code 0 goes on to connectDevice, and any other code restarts both discovery
     * paths.
     */
    private OnPairingListener mPairCallback = new OnPairingListener() {
        @Override
        public void onStateChanged(LSDeviceInfo deviceInfo, int errorCode) {
            //0 配对成功即开始连接，非0配对失败则重新扫描
            if (errorCode == 0) {
                AnkeLog.e("time-onStateChanged", "" + TimeUtils.getNowMills());
                connectDevice(deviceInfo);
            } else {
                startScan();
                //如果ble服务不为空，需要将ble服务的扫描打开；
                if (mBleService!=null)mBleService.startScan();
            }
        }

        @Override
        public void onMessageUpdate(String deviceId, LSDevicePairSetting deviceSetting) {
            // Only the device id request is answered, with the device id stripped of colons, so
            // "AA:BB:CC" is sent as "AABBCC"; other pairing messages are left unanswered.
            if (deviceSetting.getPairCmd() == LSPairCommand.DeviceIdRequest) {
                deviceSetting.setObj(deviceId.replace(":", ""));
                //此消息必须响应
                LSBluetoothManager.getInstance().pushPairSetting(deviceId, deviceSetting);
            }
        }
    };


    /**
     * Pairs with a fixed user profile (age 24, 1.73 height, 74 weight, male, not an athlete)
     * rather than data from the logged-in account.
     */
    private void bindDevice(LSDeviceInfo deviceInfo) {
        ATUserInfo mATUserInfo = new ATUserInfo();
        mATUserInfo.setAge(24);
        mATUserInfo.setAthlete(false);
        mATUserInfo.setHeight(1.73f);
        mATUserInfo.setWeight(74f);
        mATUserInfo.setUserGender(LSUserGender.Male);
        deviceInfo.setUserInfo(mATUserInfo);
        LSBluetoothManager.getInstance().pairDevice(deviceInfo, mPairCallback);
        AnkeLog.e("time-bindDevice", "" + TimeUtils.getNowMills());
    }

    /**
     * 开始连接设备
     *
     * @param lsDeviceInfo 设备信息
     */
    private void connectDevice(LSDeviceInfo lsDeviceInfo) {
        // Runs on the UI thread because it is reached from pairing and search callbacks. It
        // registers the device, starts syncing with mDataCallback, and arms a 20-second timeout.
        getBaseActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.tvConnectStatus.setText("Connecting");
                Log.e("MeasureFragment",lsDeviceInfo.getDeviceName());
                AnkeLog.e("lxxxx","开始链接："+TimeUtils.getNowMills());
                LSBluetoothManager.getInstance().addDevice(lsDeviceInfo);
                LSBluetoothManager.getInstance().startDeviceSync(mDataCallback);
                // The timeout is cancelled by updataStatus for states 1 to 3 and by onStop; if
                // neither happens within 20 seconds, mConnectTimeOut resets the screen.
                HandlerUtils.HANDLER.postDelayed(mConnectTimeOut, 20000);
            }
        });
    }


    /**
     * Connect timeout: restarts the LSBluetoothManager search, restores the not-connected views
     * and state 0, restarts the service scan, and then stops any sync still in progress. It runs
     * on HandlerUtils.HANDLER, and its view calls assume that handler posts to the main thread.
     */
    Runnable mConnectTimeOut = new Runnable() {
        @Override
        public void run() {
            startScan();
            mBinding.tvConnectStatus.setText("Not Connected");
            mBinding.messureing.setVisibility(View.GONE);
            mBinding.lottie.setVisibility(View.GONE);
            mBinding.ivBleStatus.setImageResource(R.mipmap.pressure_connect_icon);
            startScan();
            mStatus = 0;
            setConnectStatus();
            mBinding.ivBluetooth.setVisibility(View.VISIBLE);
            //如果ble服务不为空，需要将ble服务的扫描打开；
            if (mBleService!=null)mBleService.startScan();

            // Same guard as stopScan: with a null manager status, the stop calls are skipped.
            if (LSBluetoothManager.getInstance().getManagerStatus() == null) {
                return;
            }
            LSBluetoothManager.getInstance().stopDeviceSync();
            LSBluetoothManager.getInstance().stopSearch();

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // init runs on every resume, so each return to the screen reinitializes the manager, binds
        // the service again and resets the state to 0.
        init();
    }

    /**
     * Order matters: initBle sets up the manager before the service bind and the cache clear use
     * it. The status reset and the text reset put the screen back to not connected before any
     * callback can report a new state.
     */
    private void init() {
        initBle();
        doBindService();
        mStatus = 0;
        setConnectStatus();
        //清除扫描缓存
        LSBluetoothManager.getInstance().clearScanCache();
        // Guards the direct view calls below; setConnectStatus above has already queued its own
        // view work.
        if (mBinding != null){
            mBinding.tvConnectStatus.setText("Not Connected");
            mBinding.ivBleStatus.setImageResource(R.mipmap.pressure_connect_icon);
            mBinding.ivBluetooth.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Initializes LSBluetoothManager and its file logging, then decides what to show. Without
     * Bluetooth on, the error panel appears; with it on, checkLocation decides whether scanning
     * can start.
     */
    private void initBle() {
        LSBluetoothManager.getInstance().initManager(getContext());
        // Log file under the app files directory, for example filesDir/crash/lx_crash_<date>.txt,
        // with the date formatted by Constant.DATE_FORMAT_YYMMDD_QUERY.
        String crash_path =   getContext().getFilesDir() + "/crash/" + "lx_crash_" + Constant.DATE_FORMAT_YYMMDD_QUERY.format(TimeUtils.getNowDate()) + ".txt";
        LSBluetoothManager.getInstance().enableFileLogging(true, crash_path, "v1.0");
        if (!LSBluetoothManager.getInstance().isSupportBLE()) {
            //ble不可用
        } else {
            if (!LSBluetoothManager.getInstance().isBluetoothAvailable()) {
                //蓝牙不可用，提示打开蓝牙
                mBinding.llConnectError.setVisibility(View.VISIBLE);
            } else {
                mBinding.llConnectError.setVisibility(View.GONE);
                checkLocation();
            }
        }
    }

    public static MeasureFragment newInstance() {

        return new MeasureFragment();
    }

    /**
     * Reacts to connection states from LSBluetoothManager on the UI thread. States 1 and 2 only
     * cancel the connect timeout, and 3 also shows the connected views and moves to state 1. Any
     * other value drops the sync, restarts both discovery paths and returns to state 0.
     */
    private void updataStatus(int status) {
        Log.e("updataStatus", String.valueOf(status) + LSBluetoothManager.getInstance().getManagerStatus());
        getActivity().runOnUiThread(() -> {
            if (status == 1) {
                HandlerUtils.HANDLER.removeCallbacks(mConnectTimeOut);
            } else if (status == 2) {
                HandlerUtils.HANDLER.removeCallbacks(mConnectTimeOut);
            } else if (status == 3) {
                HandlerUtils.HANDLER.removeCallbacks(mConnectTimeOut);
                AnkeLog.e("lxxxx","连接成功："+TimeUtils.getNowMills());
                mBinding.tvConnectStatus.setText("Connected");
                mBinding.messureing.setVisibility(View.VISIBLE);
                mBinding.lottie.setVisibility(View.VISIBLE);
                mBinding.ivBluetooth.setVisibility(View.GONE);
                mBinding.ivBleStatus.setImageResource(R.mipmap.pressure_ble_connected);

                mStatus = 1;
                setConnectStatus();
                if (UserManager.getInstance().isTouristLogin()) {
                    PressureUtil.setFirebaseAnalytics(getBaseActivity(), "T_Connection_S");
                } else if (UserManager.getInstance().isLogin()) {
                    PressureUtil.setFirebaseAnalytics(getBaseActivity(), "F_Connection_S");
                }
            } else {
                mBinding.tvConnectStatus.setText("Not Connected");
                mBinding.messureing.setVisibility(View.GONE);
                mBinding.lottie.setVisibility(View.GONE);
                mBinding.ivBleStatus.setImageResource(R.mipmap.pressure_connect_icon);
                LSBluetoothManager.getInstance().stopDeviceSync();

                startScan();
                mStatus = 0;
                setConnectStatus();
                mBinding.ivBluetooth.setVisibility(View.VISIBLE);
                //如果ble服务不为空，需要将ble服务的扫描打开；
                if (mBleService!=null)mBleService.startScan();//开启扫描
            }
        });
    }

    private OnSyncingListener mDataCallback = new OnSyncingListener() {
        @Override
        public void onStateChanged(String deviceId, final LSConnectState state) {
            super.onStateChanged(deviceId, state);
            Log.e("MeasureFragment","onStateChanged");
            AnkeLog.e("time-onStateChanged", "" + TimeUtils.getNowMills());
            updataStatus(state.getStatus());
        }

        @Override
        public void onDeviceInformationUpdate(String deviceId, LSDeviceInfo deviceInfo) {
            Log.e("MeasureFragment","onDeviceInformationUpdate");
            AnkeLog.e("time-onDeviceInformationUpdate", "" + TimeUtils.getNowMills());
            // The device information update can carry a more complete id than the search result,
            // so it replaces the stored one used by uploads.
            mDeviceId = deviceInfo.getDeviceId();
            super.onDeviceInformationUpdate(deviceId, deviceInfo);
        }

        @Override
        public void onBloodPressureDataUpdate(String deviceId, LSBloodPressure data) {
            super.onBloodPressureDataUpdate(deviceId, data);
            Log.e("MeasureFragment",data.toString());
            AnkeLog.e("time-onBloodPressureDataUpdate", "" + TimeUtils.getNowMills());
            // State goes to 0 first; updateValue may then move it to 1 when it opens the tag
            // dialog, so a fresh reading ends with the connection panel shown behind the dialog.
            mStatus = 0;
            setConnectStatus();
            updateValue(data);
            if (UserManager.getInstance().isTouristLogin()) {
                PressureUtil.setFirebaseAnalytics(getBaseActivity(), "T_Measure_S");
            } else if (UserManager.getInstance().isLogin()) {
                PressureUtil.setFirebaseAnalytics(getBaseActivity(), "F_Measure_S");
            }
        }

        @Override
        public void onNotificationDataUpdate(final String deviceId, final IDeviceData entity) {
            AnkeLog.e("time-onNotificationDataUpdate", "" + TimeUtils.getNowMills());
            super.onNotificationDataUpdate(deviceId, entity);
                    // Status summaries are received but not used. Error notifications map codes 1
                    // to 5 onto dialog types 6 to 10 and log matching analytics events; other
                    // codes show no dialog.
                    if (entity != null && entity instanceof BPMStatusSummary) {
                        BPMStatusSummary mStatusSummary = (BPMStatusSummary) entity;
                    } else if (entity != null && entity instanceof BPMErrorInfo) {

                        BPMErrorInfo mErrorInfo = (BPMErrorInfo) entity;
                        int errorCode = mErrorInfo.getErrorCode();
                        getBaseActivity().runOnUiThread(()->{
                            if (mErrorDialog != null) {
                                switch (errorCode) {
                                    case 1: {
                                        mErrorDialog.showDialog(6);
                                        if (UserManager.getInstance().isTouristLogin()) {
                                            PressureUtil.setFirebaseAnalytics(getBaseActivity(), "T_Measure_F_Error1_Lx");
                                        } else if (UserManager.getInstance().isLogin()) {
                                            PressureUtil.setFirebaseAnalytics(getBaseActivity(), "F_Measure_F_Error1_Lx");
                                        }
                                        break;
                                    }
                                    case 2: {
                                        mErrorDialog.showDialog(7);
                                        if (UserManager.getInstance().isTouristLogin()) {
                                            PressureUtil.setFirebaseAnalytics(getBaseActivity(), "T_Measure_F_Error2_Lx");
                                        } else if (UserManager.getInstance().isLogin()) {
                                            PressureUtil.setFirebaseAnalytics(getBaseActivity(), "F_Measure_F_Error2_Lx");
                                        }
                                        break;
                                    }
                                    case 3: {
                                        mErrorDialog.showDialog(8);
                                        if (UserManager.getInstance().isTouristLogin()) {
                                            PressureUtil.setFirebaseAnalytics(getBaseActivity(), "T_Measure_F_Error3_Lx");
                                        } else if (UserManager.getInstance().isLogin()) {
                                            PressureUtil.setFirebaseAnalytics(getBaseActivity(), "F_Measure_F_Error3_Lx");
                                        }
                                        break;
                                    }
                                    case 4: {
                                        mErrorDialog.showDialog(9);
                                        if (UserManager.getInstance().isTouristLogin()) {
                                            PressureUtil.setFirebaseAnalytics(getBaseActivity(), "T_Measure_F_Error4_Lx");
                                        } else if (UserManager.getInstance().isLogin()) {
                                            PressureUtil.setFirebaseAnalytics(getBaseActivity(), "F_Measure_F_Error4_Lx");
                                        }
                                        break;
                                    }
                                    case 5: {
                                        mErrorDialog.showDialog(10);
                                        if (UserManager.getInstance().isTouristLogin()) {
                                            PressureUtil.setFirebaseAnalytics(getBaseActivity(), "T_Measure_F_Error5_Lx");
                                        } else if (UserManager.getInstance().isLogin()) {
                                            PressureUtil.setFirebaseAnalytics(getBaseActivity(), "F_Measure_F_Error5_Lx");
                                        }
                                        break;
                                    }
                                }
                                // The animation is hidden only when the error dialog exists, as in
                                // the service error path.
                                if (isVisibility) {
                                    isVisibility = false;
                                    mBinding.messureing.setVisibility(View.GONE);
                                    mBinding.lottie.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
        }
    };

    /**
     * Shows a reading and decides between tagging and auto upload. The utc value is compared with
     * the current time in seconds: a last reading (remain count 0) taken strictly 0 to 119 seconds
     * ago opens the tag dialog. For example, utc 30 seconds before now opens the dialog, while 300
     * seconds before, or equal to now, uploads at once. Stored readings still pending on the
     * device also upload at once.
     */
    private void updateValue(final LSBloodPressure data) {
        getActivity().runOnUiThread(() -> {
            mBinding.tvSysValue.setText(String.valueOf(data.getSystolic()));
            mBinding.tvDiaValue.setText(String.valueOf(data.getDiastolic()));
            mBinding.tvHeartRateValue.setText(String.valueOf(data.getPulseRate()));
            mBinding.rpvData.setValue(data.getSystolic());
            long l = new Date().getTime() / 1000;
            if (data.getRemainCount() == 0 && l - data.getUtc() < 120 && l > data.getUtc()) {
                if (mBloodTagDialog != null) {
                    mStatus = 1;
                    setConnectStatus();
                    mBloodTagDialog.showDialog(data);
                }
            } else {
                // Automatic uploads carry only the first known tag, or no tag when the list is
                // empty or not loaded yet.
                List<RspTag.ListBean> tagList = new ArrayList<>();
                if (mTagList != null && !mTagList.isEmpty()) {
                    tagList.add(mTagList.get(0));
                }
                uploadData(data, tagList, "", false);
            }
        });
    }

    /**
     * Tags are loaded only for a user whose info is present; the GPS presenter reports location
     * switch changes back through gpsSwitchState.
     */
    private void initData() {
        if (UserManager.getInstance().getUserInfo() != null) {
            getTagList();
        }
        mGps_presenter = new GPS_Presenter(getBaseActivity(), this);
    }

    /**
     * Event bus hook on the main thread: a user info update reloads the tag list so the dialog
     * shows that user's tags.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "updateUserInfo")
    private void updateUserInfo(UserDetailInfo userInfo) {
        if (UserManager.getInstance().getUserInfo() != null) {
            getTagList();
        }
    }

    /**
     * Builds the dialogs before anything can trigger them, registers the Bluetooth receiver, fills
     * the step banner and logs a home-screen event for tourist or full logins.
     */
    private void initView() {

        mErrorDialog = new ErrorDialog(getBaseActivity());
        mErrorDialog.setCallback(this);
        startAnimation();
        mBloodTagDialog = new BloodTagDialog(getBaseActivity());
        mBloodTagDialog.setCallBack(this);
        // Registered once per view creation and unregistered in onDestroy.
        registerBluetooth();
        initBanner();
        if (UserManager.getInstance().isTouristLogin()) {
            PressureUtil.setFirebaseAnalytics(getBaseActivity(), "T_Home");
        } else if (UserManager.getInstance().isLogin()) {
            PressureUtil.setFirebaseAnalytics(getBaseActivity(), "F_Home");
        }
    }

    /**
     * Fills the banner with the four measuring steps and their texts.
     */
    private void initBanner() {
        bannerItems.add(new BannerItem(R.mipmap.pressure_step_1, getString(R.string.pressure_text_step_1)));
        bannerItems.add(new BannerItem(R.mipmap.pressure_step_2, getString(R.string.pressure_text_step_2)));
        bannerItems.add(new BannerItem(R.mipmap.pressure_step_3, getString(R.string.pressure_text_step_3)));
        bannerItems.add(new BannerItem(R.mipmap.pressure_step_4, getString(R.string.pressure_text_step_4)));

        bannerItemAdapter = new BannerItemAdapter(getContext());
        bannerItemAdapter.setBannerItems(bannerItems);
        mBinding.bvSteps.setAdapter(bannerItemAdapter);
        mBinding.bvSteps.setPageChangeListener(new BannerView.PageChangeListener() {
            @Override
            public void OnPageChange(int position) {
                // Step text is shown only in state 0; states 1 and 2 set tvTag themselves in
                // setConnectStatus.
                if (mStatus == 0) {
                    mBinding.tvTag.setText(bannerItems.get(position).getTag());
                }
            }
        });
    }

    /**
     * Request codes tie these actions to their results: 100 for enabling Bluetooth and 200 for the
     * location permission, both handled below, plus 300 for location settings via
     * setLocationService.
     */
    private void initEvent() {
        mBinding.tvOpen.setOnClickListener(view -> startActivityForResult(new Intent(
                BluetoothAdapter.ACTION_REQUEST_ENABLE), 100));

        mBinding.tvLocationOpen.setOnClickListener(view -> requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 200));

        mBinding.tvLocationServiceOpen.setOnClickListener(view -> setLocationService());

        mBinding.tvHowToMeasure.setOnClickListener(view -> {
            getBaseActivity().openActivity(WatchVideoActivity.class);
            if (UserManager.getInstance().isTouristLogin()) {
                PressureUtil.setFirebaseAnalytics(getBaseActivity(), "T_H_Tutorials_Feedback");
            } else if (UserManager.getInstance().isLogin()) {
                PressureUtil.setFirebaseAnalytics(getBaseActivity(), "F_H_Tutorials_Feedback");
            }
        });

        mBinding.ivBluetooth.setOnClickListener(view -> {
            getBaseActivity().openActivity(BluetoothDiagnosisActivity.class);
            if (UserManager.getInstance().isLogin()) {
                PressureUtil.setFirebaseAnalytics(getBaseActivity(), "F_Home_B_Test");
            } else if (UserManager.getInstance().isTouristLogin()) {
                PressureUtil.setFirebaseAnalytics(getBaseActivity(), "T_Home_B_Test");
            }
        });
    }

    @Override
    public void onPageSelected(String title) {

    }

    @Override
    public void onPageUnSelected() {

    }

    /**
     * Tears down both paths: cancels the rescan and the connect timeout, stops the
     * LSBluetoothManager search and sync, then disconnects, stops and unbinds the service. The
     * state goes back to 0 without touching views.
     */
    @Override
    public void onStop() {
        super.onStop();
        mStatus = 0;
        handler.removeCallbacks(scanRunable);
        HandlerUtils.HANDLER.removeCallbacks(mConnectTimeOut);
        stopScan();
        if (mBleService!=null){
            mBleService.disconnect();
            mBleService.stopScan();
            mBleService.removeAllListener();
            getBaseActivity().unbindService(serviceConnection);
            // Cleared by hand because unbinding does not call onServiceDisconnected; that callback
            // only fires when the service ends on its own.
            mBleService = null;
        }

    }

    /**
     * Releases what initView and initData created once per view: the GPS presenter and the
     * Bluetooth receiver, which is nulled so it is never unregistered twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGps_presenter != null)
            mGps_presenter.onDestroy();
        if (mBluetoothMonitorReceiver != null) {
            getBaseActivity().unregisterReceiver(mBluetoothMonitorReceiver);
            mBluetoothMonitorReceiver = null;
        }
    }

    /**
     * The dialog closes on every save, but the reading is uploaded only when at least one tag is
     * selected; with no tags, the reading is dropped.
     */
    @Override
    public void onSaveClick(LSBloodPressure data, List<RspTag.ListBean> tagList, String note) {
        mBloodTagDialog.cancel();
        if (tagList != null && tagList.size() > 0) {
            uploadData(data, tagList, note, true);
        }
    }

    /**
     * Closing the dialog without saving moves the result panel back to the connection panel and
     * logs a back event; nothing is uploaded.
     */
    @Override
    public void onCloseClick() {
        if (mStatus == 2) {
            mStatus = 1;
            setConnectStatus();
        }
        if (mBloodTagDialog != null) {
            mBloodTagDialog.cancel();
            if (UserManager.getInstance().isTouristLogin()) {
                PressureUtil.setFirebaseAnalytics(getBaseActivity(), "T_Measure_Back");
            } else if (UserManager.getInstance().isLogin()) {
                PressureUtil.setFirebaseAnalytics(getBaseActivity(), "F_Measure_Back");
            }
        }
    }

    @Override
    public void onErrorClick() {

    }

    @Override
    public void onErrorCancelClick() {

    }

    /**
     * A name already in the list shows a toast and stops; an empty name is ignored. Otherwise the
     * dialog's list becomes mTagList before createTag, whose reply edits that same list.
     */
    @Override
    public void onAddTagClick(List<RspTag.ListBean> list, String name) {
        for (RspTag.ListBean bean : list) {
            if (bean.getTag_name() != null && bean.getTag_name().equals(name)) {
                getBaseActivity().showToast(getString(R.string.pressure_text_tags_have_already));
                return;
            }
        }
        if (!TextUtils.isEmpty(name)) {
            mTagList = list;
            createTag(name);
        }
    }

    /**
     * The position is passed along so the dialog removes that row only after the server confirms
     * the delete.
     */
    @Override
    public void onDeleteTagClick(RspTag.ListBean tagBean, int position) {
        deleteTag(tagBean.getTid(), position);
    }

    /**
     * Sends one reading to the server. State 2 is moved back to 1 even when no user is logged in,
     * in which case nothing is sent. The reading's one-based user number picks the member, for
     * example number 2 gives member_list index 1. On success the reply is saved locally, and a
     * save from the dialog (showDetail) also opens the detail screen.
     */
    private void uploadData(LSBloodPressure data, List<RspTag.ListBean> tagList, String note, boolean showDetail) {
        if (mStatus == 2) {
            mStatus = 1;
            setConnectStatus();
        }
        if (UserManager.getInstance().getUserInfo() == null) {
            return;
        }
        ReqBloodPressure reqBloodPressure = new ReqBloodPressure();
        reqBloodPressure.setMid(UserManager.getInstance().getUserInfo().getMember_list().get(data.getUserNumber() - 1).getMid());
        reqBloodPressure.setUserid(UserManager.getInstance().getUserInfo().getUserid());
        reqBloodPressure.setCtime(data.getMeasureTime());
        reqBloodPressure.setNote(note);
        // Tags fill tag1 to tag5 in list order; any tag past the fifth is not sent.
        for (int i = 0; i < tagList.size(); i++) {
            switch (i) {
                case 0: {
                    reqBloodPressure.setTag1(tagList.get(i).getTid());
                    break;
                }
                case 1: {
                    reqBloodPressure.setTag2(tagList.get(i).getTid());
                    break;
                }
                case 2: {
                    reqBloodPressure.setTag3(tagList.get(i).getTid());
                    break;
                }
                case 3: {
                    reqBloodPressure.setTag4(tagList.get(i).getTid());
                    break;
                }
                case 4: {
                    reqBloodPressure.setTag5(tagList.get(i).getTid());
                    break;
                }
            }
        }
        reqBloodPressure.setSbp(data.getSystolic());
        reqBloodPressure.setDbp(data.getDiastolic());
        reqBloodPressure.setBpm(data.getPulseRate());
        reqBloodPressure.setPp(data.getMeanPressure());
        reqBloodPressure.setDevice(mDeviceId);
        // The upload is bound to the fragment's DESTROY event, so a reply that arrives after
        // destruction is not delivered to these callbacks.
        PressureApiService.Factory.create().uploadData(reqBloodPressure.toRequestBody())
                .compose(RxSchedulers.compose(getBaseActivity(), bindUntilEvent(FragmentEvent.DESTROY)))
                .subscribe(new PressureAPIObserver<RspMeasure>(getBaseActivity(), new PressureAPICallback<RspMeasure>() {
                    @Override
                    public void onError(Throwable throwable) {
                        AnkeLog.e(throwable.toString());
                        if (UserManager.getInstance().isTouristLogin()) {
                            PressureUtil.setFirebaseAnalytics(getBaseActivity(), "T_Measure_S_Save_F");
                        } else if (UserManager.getInstance().isLogin()) {
                            PressureUtil.setFirebaseAnalytics(getBaseActivity(), "F_Measure_S_Save_F");
                        }
                    }

                    @Override
                    public void onNext(RspMeasure rspMeasure) {
                        if (rspMeasure != null) {
                            // A stored setting of 1 also writes the pulse and both pressures
                            // through GoogleFitUtils; any other value, or none, skips that.
                            if (SPUtils.getInstance().getInt("google_fit_type", 0) == 1) {
                                GoogleFitUtils.insertDataToGoogleFit(getBaseActivity(),
                                        data.getPulseRate(), data.getSystolic(), data.getDiastolic());
                            }
                            // insertOrReplace keeps one local row per key, so storing the same
                            // reply twice does not create duplicates.
                            DbHelper.getInstance().getDaoSession().getRspMeasureDao().insertOrReplace(rspMeasure);
                            getBaseActivity().showToast("Upload Successfully!");
                            if (UserManager.getInstance().isTouristLogin()) {
                                PressureUtil.setFirebaseAnalytics(getBaseActivity(), "T_Measure_S_Save_S");
                            } else if (UserManager.getInstance().isLogin()) {
                                PressureUtil.setFirebaseAnalytics(getBaseActivity(), "F_Measure_S_Save_S");
                            }
                            if (showDetail) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 1);
                                bundle.putSerializable("data", rspMeasure);
                                // Same one-based to zero-based shift as for the member id. The
                                // index is also the member number broadcast on the event bus; the
                                // fallback name keeps the one-based number, as in the tag dialog.
                                int user_number = data.getUserNumber() - 1;
                                String username = "User" + data.getUserNumber();
                                UserManager.getInstance().setMember_number(user_number);
                                EventBus.getDefault().post(user_number, "update_messure_change_member");
                                if (UserManager.getInstance().getUserInfo() != null) {
                                    // This list lookup assumes the member exists at the index
                                    // chosen for the upload; the nickname, when non-empty,
                                    // replaces the fallback name.
                                    UserDetailInfo.Member member = UserManager.getInstance().getUserInfo().getMember_list().get(user_number);
                                    if (member.getNick_name() != null && !"".equals(member.getNick_name())) {
                                        username = member.getNick_name();
                                    }
                                }
                                bundle.putSerializable("user_name", username);
                                getBaseActivity().openActivity(DetailActivity.class, bundle);
                            }
                            // Posted after every successful upload, whether or not the detail
                            // screen opened.
                            EventBus.getDefault().post(true, "measureEvent");
                        }
                    }
                }));
    }

    @Override
    public void gpsSwitchState(boolean open) {
        if (open) {
            SPUtils.getInstance().put("stop scale ble scan tag", false);
            mBinding.llConnectError.setVisibility(View.GONE);
            mBinding.constraintLocation.setVisibility(View.GONE);
            mBinding.constraintLocationService.setVisibility(View.GONE);
        } else {
            checkLocation();
        }
    }


    /**
     * Loads the current user's tags; the result replaces mTagList and refreshes the dialog, and
     * failures are only logged.
     */
    private void getTagList() {
        PressureApiService.Factory.create().getTagList(1, 100, UserManager.getInstance().getUserId())
                .compose(RxSchedulers.compose(bindUntilEvent(FragmentEvent.DESTROY)))
                .subscribe(new PressureAPIObserver<RspTag>(getBaseActivity(), new PressureAPICallback<RspTag>() {
                    @Override
                    public void onError(Throwable throwable) {
                        AnkeLog.e(throwable.toString());
                    }

                    @Override
                    public void onNext(RspTag rspTag) {
                        if (rspTag != null) {
                            mTagList = rspTag.getList();
                            if (mBloodTagDialog != null) {
                                mBloodTagDialog.setList(mTagList);
                            }
                        }
                    }
                }));
    }

    /**
     * Creates a tag on the server. The reply is applied only when mTagList is loaded.
     */
    private void createTag(String tag_name) {
        ReqTag reqTag = new ReqTag();
        reqTag.setTag_name(tag_name);
        PressureApiService.Factory.create().createTag(reqTag.toRequestBody())
                .compose(RxSchedulers.compose(getBaseActivity(), bindUntilEvent(FragmentEvent.DESTROY)))
                .subscribe(new PressureAPIObserver<RspTag.ListBean>(getBaseActivity(), new PressureAPICallback<RspTag.ListBean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        AnkeLog.e(throwable.toString());
                    }

                    @Override
                    public void onNext(RspTag.ListBean tagBean) {
                        if (mTagList != null) {
                            // The last entry of the list handed over by onAddTagClick is dropped
                            // and the server's tag appended, so the list keeps its size. An empty
                            // list would make the removal index -1.
                            mTagList.remove(mTagList.size() - 1);
                            mTagList.add(tagBean);
                            if (mBloodTagDialog != null) {
                                mBloodTagDialog.setList(mTagList);
                            }
                        }
                    }
                }));
    }

    /**
     * Deletes a tag by id and, on success, removes the given row from the dialog; failures are
     * only logged and the row stays.
     */
    private void deleteTag(String tid, int position) {
        ReqTag reqTag = new ReqTag();
        reqTag.setTid(tid);
        PressureApiService.Factory.create().deleteTag(reqTag.toRequestBody())
                .compose(RxSchedulers.compose(getBaseActivity(), bindUntilEvent(FragmentEvent.DESTROY)))
                .subscribe(new PressureAPIObserver<Object>(getBaseActivity(), new PressureAPICallback<Object>() {
                    @Override
                    public void onError(Throwable throwable) {
                        AnkeLog.e(throwable.toString());
                    }

                    @Override
                    public void onNext(Object object) {
                        if (mBloodTagDialog != null) {
                            mBloodTagDialog.deleteTag(position);
                        }
                    }
                }));
    }


    /**
     * Listens only for Bluetooth adapter state changes; handled by BluetoothMonitorReceiver.
     */
    private void registerBluetooth() {
        mBluetoothMonitorReceiver = new BluetoothMonitorReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        getBaseActivity().registerReceiver(mBluetoothMonitorReceiver, intentFilter);
    }


    /**
     * Opens the system location settings; onActivityResult handles code 300 by scanning if
     * location is now on.
     */
    private void setLocationService() {
        Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(locationIntent, 300);
    }

    /**
     * Gate before scanning, checked only while the adapter is on. Without the coarse location
     * permission the permission hint shows, and with the permission but location off the location
     * service hint shows. Only with both does it start the LSBluetoothManager search and the
     * service scan.
     */
    private void checkLocation() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
            if (ContextCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                mBinding.constraintLocation.setVisibility(View.VISIBLE);
                if (UserManager.getInstance().isLogin()) {
                    PressureUtil.setFirebaseAnalytics(getBaseActivity(), "F_Measure_Location_Tips");
                } else if (UserManager.getInstance().isTouristLogin()) {
                    PressureUtil.setFirebaseAnalytics(getBaseActivity(), "T_Measure_Location_Tips");
                }
            } else {
                mBinding.constraintLocation.setVisibility(View.GONE);
                if (!PressureUtil.isLocationEnable(getBaseActivity())) {
                    mBinding.constraintLocationService.setVisibility(View.VISIBLE);
                } else {
                    mBinding.constraintLocationService.setVisibility(View.GONE);
                    startScan();
                    //如果ble服务不为空，需要将ble服务的扫描打开；
                    if (mBleService!=null)mBleService.startScan();
                }
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            if (PermissionUtils.isGranted(grantResults)) {
                AnkeLog.e(TAG, "应用获取到统一授权");
                mBinding.constraintLocation.setVisibility(View.GONE);
                if (!PressureUtil.isLocationEnable(getBaseActivity())) {
                    mBinding.constraintLocationService.setVisibility(View.VISIBLE);
                } else {
                    mBinding.constraintLocationService.setVisibility(View.GONE);
                }
                startScan();
                //如果ble服务不为空，需要将ble服务的扫描打开；
                if (mBleService!=null)mBleService.startScan();
            } else {
                AnkeLog.e(TAG, "应用没有获取到统一授权");
                mBinding.constraintLocation.setVisibility(View.VISIBLE);
                mBinding.constraintLocationService.setVisibility(View.GONE);
                getBaseActivity().openActivity(LocationTipsActivity.class);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                AnkeLog.e(TAG, "蓝牙打开成功");
                mBinding.llConnectError.setVisibility(View.GONE);
                checkLocation();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                AnkeLog.e(TAG, "蓝牙打开失败");
                mBinding.llConnectError.setVisibility(View.VISIBLE);
                mBinding.constraintLocation.setVisibility(View.GONE);
                mBinding.constraintLocationService.setVisibility(View.GONE);
                PressureUtil.setFirebaseAnalytics(getBaseActivity(), "P_Allow_Bluetooth_Connected_Failed");
                getBaseActivity().openActivity(BluetoothTipsActivity.class);
            } else {
                AnkeLog.e(TAG, "蓝牙异常");
                mBinding.llConnectError.setVisibility(View.VISIBLE);
                mBinding.constraintLocation.setVisibility(View.GONE);
                mBinding.constraintLocationService.setVisibility(View.GONE);
            }
        } else if (requestCode == 300) {
            if (PressureUtil.isLocationEnable(getBaseActivity())) {
                startScan();
                //如果ble服务不为空，需要将ble服务的扫描打开；
                if (mBleService!=null)mBleService.startScan();//开始扫描
                mBinding.llConnectError.setVisibility(View.GONE);
                mBinding.constraintLocation.setVisibility(View.GONE);
                mBinding.constraintLocationService.setVisibility(View.GONE);
            } else {
                getBaseActivity().openActivity(LocationServiceTipsActivity.class);
            }
        }
    }

    /**
     * Keeps the screen in step with the Bluetooth switch: on, it hides the error and rechecks
     * location; off, it shows the error panel; while turning off, it stops both scans before the
     * adapter goes down.
     */
    class BluetoothMonitorReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case BluetoothAdapter.ACTION_STATE_CHANGED: {
                        // A missing state extra reads as 0, which matches none of the adapter
                        // state constants, so such a broadcast changes nothing.
                        switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                            case BluetoothAdapter.STATE_ON: {
                                mBinding.llConnectError.setVisibility(View.GONE);
                                checkLocation();
                                PressureUtil.setFirebaseAnalytics(getBaseActivity(), "Bluetooth_open");
                                break;
                            }
                            case BluetoothAdapter.STATE_OFF: {
                                mBinding.llConnectError.setVisibility(View.VISIBLE);
                                mBinding.constraintLocation.setVisibility(View.GONE);
                                mBinding.constraintLocationService.setVisibility(View.GONE);
                                PressureUtil.setFirebaseAnalytics(getBaseActivity(), "Buletooth_close");
                                break;
                            }
                            case BluetoothAdapter.STATE_TURNING_OFF: {
                                // The rescan is removed explicitly as well as inside stopScan, so
                                // no scan restarts while the adapter is shutting down.
                                handler.removeCallbacks(scanRunable);
                                stopScan();
                                //如果ble服务不为空，需要将ble服务的扫描关闭；
                                if (mBleService!=null)mBleService.stopScan();//关闭扫描
                                break;
                            }
                        }
                    }
                }
            }
        }
    }


}
