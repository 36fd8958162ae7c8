/*
 * Shows a full-screen splash layout, reads a stored privacy flag and the installed version name,
 * and saves that version under "version". From initEvent it then waits two seconds and opens
 * either the privacy screen or the main screen.
 */
package com.garsavel.blood.pressure.component;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.oblenix.common.core.ui.base.BaseActivity;
import cn.oblenix.common.core.util.AnkeLog;
import cn.oblenix.common.core.util.HandlerUtils;
import cn.oblenix.common.core.util.SPUtils;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.databinding.PressureActivitySplashBinding;
import com.garsavel.blood.pressure.feature.mainpage.MainActivity;

public class SplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";
    private static final int DELAY_MILLIS = 2000;

    private PressureActivitySplashBinding mBinding;

    private boolean isShowPrivacy;
    private String versionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content is laid out full-screen, extending under the hidden status bar and behind the
        // navigation bar area.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    protected void initData() {
        //进入App先判断是否需要显示隐私条例
        isShowPrivacy = SPUtils.getInstance().getBoolean("privacy", true);

        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, null is stored under "version" below.
            versionName = null;
            AnkeLog.e(e.toString());
        }
        SPUtils.getInstance().put("version", versionName);
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_splash);
    }

    @Override
    protected void initEvent() {
        jump();
    }

    /**
     * 跳转
     */
    private void jump() {
        // After DELAY_MILLIS (2000 ms) one of the two screens opens, and the splash finishes so
        // Back does not return to it.
        HandlerUtils.runOnUiThreadDelay(() -> {
            if (isShowPrivacy) {
                openActivity(PrivacyActivity.class);
                finish();
            } else {
                openActivity(MainActivity.class);
                finish();
            }
        }, this, DELAY_MILLIS);
    }
}
