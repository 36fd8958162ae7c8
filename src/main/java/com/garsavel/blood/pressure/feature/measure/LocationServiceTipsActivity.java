/*
 * Only the button leads anywhere: it opens the system location settings with request code 300.
 * onActivityResult checks the location state itself rather than trusting the result code, so
 * returning from settings closes this screen when location is on.
 */
package com.garsavel.blood.pressure.feature.measure;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.oblenix.common.core.util.AnkeLog;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.databinding.PressureActivityLocationServiceTipsBinding;
import com.garsavel.blood.pressure.utils.PressureUtil;

/**
 * Sends the user to system location settings and closes itself once location is on.
 */
public class LocationServiceTipsActivity extends KeepBaseActivity {
    private static final String TAG = "LocationServiceTipsActivity";
    private PressureActivityLocationServiceTipsBinding mBinding;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_location_service_tips);
        // Hides the toolbar title, so the screen shows only the layout's own content.
        getToolBarTitle().setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        mBinding.tvTurn.setOnClickListener(view -> {
            setLocationService();
        });
    }

    private void setLocationService() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Request code 300 must match onActivityResult. Settings returns no result, so the
        // location state is checked on return.
        startActivityForResult(intent, 300);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 300) {
            // Location being on decides the outcome regardless of resultCode; otherwise the screen
            // stays, and a log line records a cancelled or other result.
            if (PressureUtil.isLocationEnable(this)) {
                finish();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                AnkeLog.e(TAG, "LOCATION打开失败");
            } else {
                AnkeLog.e(TAG, "LOCATION异常");
            }
        }
    }

    @Override
    protected void loadData() {

    }
}
