/*
 * Shows a start page for the Bluetooth test with a centred toolbar title. Tapping the start button
 * opens BluetoothTestActivity and logs an analytics event whose name depends on the login state;
 * initData and loadData do nothing here.
 */
package com.garsavel.blood.pressure.feature.measure;

import android.view.Gravity;

import androidx.databinding.DataBindingUtil;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.databinding.PressureActivityBluetoothDiagnosisBinding;
import com.garsavel.blood.pressure.utils.PressureUtil;

/**
 * Description：蓝牙诊断
 */
public class BluetoothDiagnosisActivity extends KeepBaseActivity {
    private PressureActivityBluetoothDiagnosisBinding mBinding;

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_bluetooth_diagnosis);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.pressure_text_bluetooth_diagnosis));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvent() {
        // 开始
        mBinding.tvStart.setOnClickListener((v) -> {
            // The test screen opens whatever the login state is; the F_ event is logged for a
            // logged-in user, the T_ event for a tourist login, and no event at all when neither
            // check holds.
            openActivity(BluetoothTestActivity.class);
            if (UserManager.getInstance().isLogin()) {
                PressureUtil.setFirebaseAnalytics(this, "F_Home_B_Test_Start");
            } else if (UserManager.getInstance().isTouristLogin()) {
                PressureUtil.setFirebaseAnalytics(this, "T_Home_B_Test_Start");
            }
        });
    }
}
