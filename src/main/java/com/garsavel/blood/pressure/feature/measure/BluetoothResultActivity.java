/*
 * Shows the outcome of a Bluetooth test for one error code passed in the launching intent's extras
 * under "error_code", and reports that code to the server. initData stores the code in mErrorCode,
 * which setView, the click handlers, the analytics helpers and bluetoothCheck all read, so it must
 * be set before initView runs. setView picks texts and visible views per code, with "1000" being
 * the success layout. The turn button opens the system screen that suits the code, and
 * onActivityResult closes this screen once Bluetooth or location is on; the again button restarts
 * the test or returns home.
 */
package com.garsavel.blood.pressure.feature.measure;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.oblenix.common.core.module.network.RxSchedulers;
import cn.oblenix.common.core.util.AnkeLog;
import cn.oblenix.common.core.util.GsonUtils;
import cn.oblenix.common.core.util.SPUtils;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.databinding.PressureActivityBluetoothResultBinding;
import com.garsavel.blood.pressure.feature.mainpage.MainActivity;
import com.garsavel.blood.pressure.feature.mine.FeedbackActivity;
import com.garsavel.blood.pressure.module.network.PressureAPICallback;
import com.garsavel.blood.pressure.module.network.PressureAPIObserver;
import com.garsavel.blood.pressure.module.network.entity.request.ReqBluetoothCheck;
import com.garsavel.blood.pressure.module.network.entity.response.RspConfig;
import com.garsavel.blood.pressure.module.network.service.PressureApiService;
import com.garsavel.blood.pressure.utils.PressureUtil;
import com.calrovia.plugin.ble.LSBluetoothManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class BluetoothResultActivity extends KeepBaseActivity {
    private final String TAG = BluetoothResultActivity.class.getSimpleName();
    private PressureActivityBluetoothResultBinding mBinding;
    /**
     * Stays null when the intent has no extras or no "error_code" key; then no case in setView
     * matches, the views keep their layout defaults and no result event is logged.
     */
    private String mErrorCode;

    @Override
    protected void initData() {
        // getExtras returns null when the intent carried no extras, hence the check before reading
        // the code.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mErrorCode = bundle.getString("error_code", null);
        }
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_bluetooth_result);
        setTitleCenter(Gravity.CENTER);
        // The toolbar title is the user's rid, and it is left unset when no user info is held.
        if (UserManager.getInstance().getUserInfo() != null) {
            setToolBarTitle(UserManager.getInstance().getUserInfo().getRid());
        }
        setView();
    }

    /**
     * Fills the result views for mErrorCode and logs one analytics event for the shown result; the
     * event name starts with F_ for a logged-in user and T_ for a tourist login, and nothing is
     * logged when neither holds.
     */
    private void setView() {
        mBinding.tvErrorCode.setText(getString(R.string.pressure_text_error_code) + mErrorCode);

        // String.valueOf turns a null code into the text "null", so the switch does not throw and
        // just matches no case; a code with no case, such as "0004", also leaves the layout as
        // declared.
        switch (String.valueOf(mErrorCode)) {
            case "0001":
                mBinding.tvAbnormalCause.setText(R.string.pressure_text_bluetooth_off1);
                mBinding.tvSolution.setText(R.string.pressure_text_turn_on_bluetooth1);
                // Codes 0001, 0003 and 0006 show tvTurn with a label for the action its click
                // handler takes for that code; 0002 and 0005 hide it, and the handler has no
                // branch for them either.
                mBinding.tvTurn.setVisibility(View.VISIBLE);
                mBinding.tvTurn.setText(R.string.pressure_text_turn_on_bluetooth);
                mBinding.tvAgain.setText(R.string.pressure_text_measure_again);
                if (UserManager.getInstance().isLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "F_Home_B_Test_Start_Error1");
                } else if (UserManager.getInstance().isTouristLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "T_Home_B_Test_Start_Error1");
                }
                break;
            case "0002":
                mBinding.tvAbnormalCause.setText(R.string.pressure_text_bluetooth_off2);
                mBinding.tvSolution.setText(R.string.pressure_text_turn_on_bluetooth2);
                mBinding.tvAgain.setText(R.string.pressure_text_measure_again);
                mBinding.tvTurn.setVisibility(View.GONE);
                if (UserManager.getInstance().isLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "F_Home_B_Test_Start_Error2");
                } else if (UserManager.getInstance().isTouristLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "T_Home_B_Test_Start_Error2");
                }
                break;
            case "0003":
                mBinding.tvAbnormalCause.setText(R.string.pressure_text_bluetooth_off3);
                mBinding.tvSolution.setText(R.string.pressure_text_turn_on_bluetooth3);
                mBinding.tvAgain.setText(R.string.pressure_text_measure_again);
                mBinding.tvTurn.setVisibility(View.VISIBLE);
                mBinding.tvTurn.setText(R.string.pressure_text_to_to_setting);
                if (UserManager.getInstance().isLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "F_Home_B_Test_Start_Error3");
                } else if (UserManager.getInstance().isTouristLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "T_Home_B_Test_Start_Error3");
                }
                break;
            case "0005":
                mBinding.tvAbnormalCause.setText(R.string.pressure_text_bluetooth_off5);
                mBinding.tvSolution.setText(R.string.pressure_text_turn_on_bluetooth5);
                mBinding.tvAgain.setText(R.string.pressure_text_measure_again);
                mBinding.tvTurn.setVisibility(View.GONE);
                if (UserManager.getInstance().isLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "F_Home_B_Test_Start_Error5");
                } else if (UserManager.getInstance().isTouristLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "T_Home_B_Test_Start_Error5");
                }
                break;
            case "0006":
                mBinding.tvAbnormalCause.setText(R.string.pressure_text_bluetooth_off6);
                mBinding.tvSolution.setText(R.string.pressure_text_turn_on_bluetooth6);
                mBinding.tvAgain.setText(R.string.pressure_text_measure_again);
                mBinding.tvTurn.setVisibility(View.VISIBLE);
                mBinding.tvTurn.setText(R.string.pressure_text_turn_on_location);
                if (UserManager.getInstance().isLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "F_Home_B_Test_Start_Error6");
                } else if (UserManager.getInstance().isTouristLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "T_Home_B_Test_Start_Error6");
                }
                break;
            case "1000":
                // Success swaps the error panel for the success panel, hides the feedback and turn
                // buttons and relabels tvAgain as confirm, which its handler maps to returning to
                // MainActivity.
                mBinding.constraintError.setVisibility(View.GONE);
                mBinding.constraintSuccess.setVisibility(View.VISIBLE);
                mBinding.tvFeedback.setVisibility(View.GONE);
                mBinding.tvTurn.setVisibility(View.GONE);
                mBinding.tvAgain.setText(R.string.pressure_text_confirm);
                if (UserManager.getInstance().isLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "F_Home_B_Test_Start_Normal");
                } else if (UserManager.getInstance().isTouristLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "T_Home_B_Test_Start_Normal");
                }
                break;
        }
    }

    @Override
    protected void initEvent() {
        // 反馈
        mBinding.tvFeedback.setOnClickListener((v) -> {
            // The feedback target comes from the "config" JSON cached in SPUtils; if fromJson
            // yields null, the click does nothing, not even the analytics event.
            RspConfig rspConfig = GsonUtils.fromJson(SPUtils.getInstance().getString("config"), RspConfig.class);
            if (rspConfig != null) {
                String link = rspConfig.getLink();
                // An empty link opens the in-app FeedbackActivity; otherwise the link is handed to
                // whatever app handles ACTION_VIEW for it.
                if (TextUtils.isEmpty(link)) {
                    Intent intent = new Intent(BluetoothResultActivity.this, FeedbackActivity.class);
                    startActivity(intent);
                } else {
                    Uri uri = Uri.parse(link);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        // The loading dialog is shown before leaving the screen; if no app can
                        // handle the link, startActivity throws and the in-app feedback screen
                        // opens instead, with the dialog still open until onStop.
                        showLoadingDialog(getString(R.string.pressure_text_loading_messenger_tips));
                        startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                        openActivity(FeedbackActivity.class);
                    }
                }
                // Logged for both the link and the in-app path.
                setFeedbackFirebaseAnalytics();
            }
        });
        // 转至
        mBinding.tvTurn.setOnClickListener((v) -> {
            // The manager is initialised with this activity before its availability query. When
            // Bluetooth is already available nothing is launched; otherwise the system enable
            // prompt reports back to onActivityResult under request code 100.
            if ("0001".equals(mErrorCode)) {
                LSBluetoothManager.getInstance().initManager(this);
                boolean available = LSBluetoothManager.getInstance().isBluetoothAvailable();
                if (!available) {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(intent, 100);
                }
            } else if ("0003".equals(mErrorCode)) {
                // No result is awaited for the app details page, so this screen stays open when
                // the user comes back.
                startAppSettings(this);
            } else if ("0006".equals(mErrorCode)) {
                // Location settings report back under request code 300.
                setLocationService();
            }
        });
        // 再次测量
        mBinding.tvAgain.setOnClickListener((v) -> {
            // finish() runs on both branches, so this result screen leaves the back stack whether
            // the user goes home or retests.
            if ("1000".equals(mErrorCode)) {
                openActivity(MainActivity.class);
            } else {
                openActivity(BluetoothTestActivity.class);
                setAgainFirebaseAnalytics();
            }
            finish();
        });
    }

    @Override
    protected void loadData() {
        // Only reports the result to the server; the views are not changed by it.
        bluetoothCheck();
    }

    /**
     * Sends the error code with device model and OS version; user id and rid are added only when
     * user info is present. The subscription is bound to the DESTROY event, so it ends when the
     * activity is destroyed.
     */
    private void bluetoothCheck() {
        ReqBluetoothCheck reqBluetoothCheck = new ReqBluetoothCheck();
        if (UserManager.getInstance().getUserInfo() != null) {
            reqBluetoothCheck.setUserid(UserManager.getInstance().getUserId());
            reqBluetoothCheck.setRid(UserManager.getInstance().getUserInfo().getRid());
        }
        reqBluetoothCheck.setError_code(mErrorCode);
        reqBluetoothCheck.setMobile_model(PressureUtil.getSystemModel());
        reqBluetoothCheck.setOs_version(PressureUtil.getSystemVersion());
        PressureApiService.Factory.create()
                .bluetoothCheck(reqBluetoothCheck.toRequestBody())
                .compose(RxSchedulers.compose(bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new PressureAPIObserver(this, new PressureAPICallback<Object>() {
                    // A failure is logged and shown as the no-network toast; a successful reply is
                    // ignored, because the screen needs nothing from it.
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(BluetoothResultActivity.this.TAG, e.toString());
                        BluetoothResultActivity.this.showToast(R.string.anke_label_no_net);
                    }

                    @Override
                    public void onNext(Object object) {

                    }
                }));
    }

    /**
     * 再次测量的埋点
     */
    private void setAgainFirebaseAnalytics() {
        // Called only from the retest path, so "1000" never reaches it; it logs the _MA variant of
        // the code's event under the same F_/T_ rule as setView.
        switch (mErrorCode) {
            case "0001":
                if (UserManager.getInstance().isLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "F_Home_B_Test_Start_Error1_MA");
                } else if (UserManager.getInstance().isTouristLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "T_Home_B_Test_Start_Error1_MA");
                }
                break;
            case "0002":
                if (UserManager.getInstance().isLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "F_Home_B_Test_Start_Error2_MA");
                } else if (UserManager.getInstance().isTouristLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "T_Home_B_Test_Start_Error2_MA");
                }
                break;
            case "0003":
                if (UserManager.getInstance().isLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "F_Home_B_Test_Start_Error3_MA");
                } else if (UserManager.getInstance().isTouristLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "T_Home_B_Test_Start_Error3_MA");
                }
                break;
            case "0005":
                if (UserManager.getInstance().isLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "F_Home_B_Test_Start_Error5_MA");
                } else if (UserManager.getInstance().isTouristLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "T_Home_B_Test_Start_Error5_MA");
                }
                break;
            case "0006":
                if (UserManager.getInstance().isLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "F_Home_B_Test_Start_Error6_MA");
                } else if (UserManager.getInstance().isTouristLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "T_Home_B_Test_Start_Error6_MA");
                }
                break;
        }
    }

    /**
     * 反馈的埋点
     */
    private void setFeedbackFirebaseAnalytics() {
        // Same code-to-event mapping as setAgainFirebaseAnalytics with a _Feedback suffix; "1000"
        // needs no case because the success layout hides the feedback button.
        switch (mErrorCode) {
            case "0001":
                if (UserManager.getInstance().isLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "F_Home_B_Test_Start_Error1_Feedback");
                } else if (UserManager.getInstance().isTouristLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "T_Home_B_Test_Start_Error1_Feedback");
                }
                break;
            case "0002":
                if (UserManager.getInstance().isLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "F_Home_B_Test_Start_Error2_Feedback");
                } else if (UserManager.getInstance().isTouristLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "T_Home_B_Test_Start_Error2_Feedback");
                }
                break;
            case "0003":
                if (UserManager.getInstance().isLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "F_Home_B_Test_Start_Error3_Feedback");
                } else if (UserManager.getInstance().isTouristLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "T_Home_B_Test_Start_Error3_Feedback");
                }
                break;
            case "0005":
                if (UserManager.getInstance().isLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "F_Home_B_Test_Start_Error5_Feedback");
                } else if (UserManager.getInstance().isTouristLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "T_Home_B_Test_Start_Error5_Feedback");
                }
                break;
            case "0006":
                if (UserManager.getInstance().isLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "F_Home_B_Test_Start_Error6_Feedback");
                } else if (UserManager.getInstance().isTouristLogin()) {
                    PressureUtil.setFirebaseAnalytics(this, "T_Home_B_Test_Start_Error6_Feedback");
                }
                break;
        }
    }

    private void setLocationService() {
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 300);
    }

    private void startAppSettings(Context context) {
        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The "package:" URI points the settings screen at this app's own details page.
        localIntent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(localIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK means the user accepted the enable prompt, so the screen closes; a cancel or
        // any other code only logs and keeps the screen open for another try.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                AnkeLog.e(TAG, "蓝牙打开成功");
                finish();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                AnkeLog.e(TAG, "蓝牙打开失败");
            } else {
                AnkeLog.e(TAG, "蓝牙异常");
            }
        } else if (requestCode == 300) {
            // resultCode is not read for location; the location state is checked directly after
            // settings returns, and the screen closes only if location is now on.
            if (PressureUtil.isLocationEnable(this)) {
                AnkeLog.e(TAG, "位置服务打开成功");
                finish();
            } else {
                AnkeLog.e(TAG, "位置服务打开失败");
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the loading dialog raised before opening the feedback link, which would otherwise
        // still be showing once the other app has taken over.
        dismissLoadingDialog();
    }

}
