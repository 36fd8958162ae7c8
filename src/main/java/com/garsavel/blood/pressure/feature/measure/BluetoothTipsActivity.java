/*
 * Prompts the user to turn Bluetooth on. Tapping the button starts the system enable dialog with
 * request code 100 when Bluetooth is off, or closes the screen when it is already on.
 * onActivityResult closes it only when the user accepts.
 */
package com.garsavel.blood.pressure.feature.measure;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.oblenix.common.core.util.AnkeLog;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.databinding.PressureActivityBluetoothTipsBinding;
import com.calrovia.plugin.ble.LSBluetoothManager;

public class BluetoothTipsActivity extends KeepBaseActivity {
    private static final String TAG = "BluetoothTipsActivity";
    private PressureActivityBluetoothTipsBinding mBinding;

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_bluetooth_tips);
        getToolBarTitle().setVisibility(View.GONE);
        mBinding.lottieBluetooth.setAnimation("bluetooth.json");
        mBinding.lottieBluetooth.playAnimation();
    }

    @Override
    protected void initEvent() {
        mBinding.tvTurn.setOnClickListener(view -> {
            // The manager is initialized with this activity before its availability is read.
            LSBluetoothManager.getInstance().initManager(BluetoothTipsActivity.this);
            if (!(LSBluetoothManager.getInstance().isBluetoothAvailable())) {
                Intent btIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(btIntent, 100);
            } else {
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored; a cancel or any other result is only
        // logged, and the screen stays open so the user can tap again.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                AnkeLog.e(TAG, "蓝牙打开成功");
                finish();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                AnkeLog.e(TAG, "蓝牙打开失败");
            } else {
                AnkeLog.e(TAG, "蓝牙异常");
            }
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {

    }
}
