/*
 * Turns Google Fit access on and off for the app, keeping the on/off flag under "google_fit_type".
 * initData builds one FitnessOptions set and resolves the account for it; both are reused when
 * checking and requesting permissions. A click while off either switches on at once, if the
 * account already holds the permissions, or asks for them. The request result in onActivityResult
 * finishes the switch. Both enabling paths save type 1 and send the same analytics event, and a
 * click while on saves type 0 and calls disableFit.
 */
package com.garsavel.blood.pressure.feature.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import androidx.databinding.DataBindingUtil;

import cn.oblenix.common.core.util.SPUtils;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.databinding.PressureActivityGoogleFitBinding;
import com.garsavel.blood.pressure.utils.PressureUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.HealthDataTypes;

/**
 * 功能描述: 谷歌医疗数据
 *
 * @ClassName: GoogleFitActivity
 */
public class GoogleFitActivity extends KeepBaseActivity {

    private static final String TAG = GoogleFitActivity.class.getSimpleName();
    private PressureActivityGoogleFitBinding mBinding;
    /**
     * 0：未授权，1：已授权
     */
    private int mType;

    /**
     * Resolved for mFitnessOptions, so hasPermissions and requestPermissions check exactly that
     * set of data types.
     */
    private GoogleSignInAccount mAccount;
    private FitnessOptions mFitnessOptions;

    @Override
    protected void initData() {
        mType = SPUtils.getInstance().getInt("google_fit_type", 0);
        // Step count is read-only and the activity summary is write-only; heart rate, the
        // blood-pressure summary and blood pressure get both read and write.
        FitnessOptions fitnessOptions = FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_WRITE)
                .addDataType(DataType.TYPE_HEART_RATE_BPM, FitnessOptions.ACCESS_READ)
                .addDataType(HealthDataTypes.AGGREGATE_BLOOD_PRESSURE_SUMMARY, FitnessOptions.ACCESS_WRITE)
                .addDataType(HealthDataTypes.AGGREGATE_BLOOD_PRESSURE_SUMMARY, FitnessOptions.ACCESS_READ)
                .addDataType(HealthDataTypes.TYPE_BLOOD_PRESSURE, FitnessOptions.ACCESS_WRITE)
                .addDataType(HealthDataTypes.TYPE_BLOOD_PRESSURE, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.AGGREGATE_ACTIVITY_SUMMARY, FitnessOptions.ACCESS_WRITE)
                .build();
        mFitnessOptions = fitnessOptions;
        mAccount = GoogleSignIn.getAccountForExtension(this, fitnessOptions);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_google_fit);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.pressure_text_google_fit));
        // A selected arrow means access is on.
        if (mType == 1) {
            mBinding.ivGoogleFitArrow.setSelected(true);
        } else {
            mBinding.ivGoogleFitArrow.setSelected(false);
        }

    }

    @Override
    protected void initEvent() {
        mBinding.ivGoogleFitArrow.setOnClickListener(v -> {
            if (mType == 0) {
                initGoogleFit();
            } else {
                // The local flag, toggle and saved type are cleared at once; the disableFit task's
                // result is not observed here.
                mType = 0;
                mBinding.ivGoogleFitArrow.setSelected(false);
                SPUtils.getInstance().put("google_fit_type", mType);
                // Looks the account up again for the same options rather than reusing mAccount.
                Fitness.getConfigClient(this,
                        GoogleSignIn.getAccountForExtension(this, mFitnessOptions)).disableFit();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 授权
     */
    private void initGoogleFit() {
        // Asks the user only when a grant is missing; otherwise access is switched on directly.
        if (!GoogleSignIn.hasPermissions(mAccount, mFitnessOptions)) {
            // Request code 4099 is the value that onActivityResult matches to recognise this
            // permission result.
            GoogleSignIn.requestPermissions(this, 4099, mAccount, mFitnessOptions);
        } else {
            mType = 1;
            mBinding.ivGoogleFitArrow.setSelected(true);
            SPUtils.getInstance().put("google_fit_type", mType);
            if (UserManager.getInstance().isTouristLogin()) {
                PressureUtil.setFirebaseAnalytics(GoogleFitActivity.this, "T_Mine_GoogleHealth");
            } else {
                PressureUtil.setFirebaseAnalytics(GoogleFitActivity.this, "F_Mine_GoogleHealth");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed request, or any other request code, leaves access off.
        if (requestCode == 4099 && resultCode == RESULT_OK) {
            mType = 1;
            mBinding.ivGoogleFitArrow.setSelected(true);
            SPUtils.getInstance().put("google_fit_type", mType);
            if (UserManager.getInstance().isTouristLogin()) {
                PressureUtil.setFirebaseAnalytics(GoogleFitActivity.this, "T_Mine_GoogleHealth");
            } else {
                PressureUtil.setFirebaseAnalytics(GoogleFitActivity.this, "F_Mine_GoogleHealth");
            }
        }
    }

}
