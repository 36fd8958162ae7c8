/*
 * Shows a prompt screen with one button that asks for coarse location, and handles the answer in
 * onRequestPermissionsResult under request code 200. KeepBaseActivity drives the initData,
 * initView, initEvent and loadData hooks, but only initView and initEvent do any work here.
 * initEvent sets its listener on the binding that initView creates, so initView must run first.
 */
package com.garsavel.blood.pressure.feature.measure;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import cn.oblenix.common.core.util.PermissionUtils;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.databinding.PressureActivityLocationTipsBinding;

/**
 * Asks again for the location permission that Bluetooth scanning needs and closes itself once it
 * is granted. When the system no longer shows the request, the app's settings page opens instead.
 */
public class LocationTipsActivity extends KeepBaseActivity {
    private PressureActivityLocationTipsBinding mBinding;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_location_tips);
        getToolBarTitle().setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        // Request code 200 must match the check in onRequestPermissionsResult below, or the answer
        // is never handled.
        mBinding.tvTurn.setOnClickListener(view ->
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 200));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code go only to the superclass call above.
        if (requestCode == 200) {
            // When the permission is granted, the screen closes. When it is denied, the screen
            // stays open so the user can tap again.
            if (PermissionUtils.isGranted(grantResults)) {
                finish();
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + getPackageName())));
            }
        }
    }

    @Override
    protected void loadData() {

    }
}
