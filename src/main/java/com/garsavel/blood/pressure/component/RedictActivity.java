/*
 * Routes an incoming launch after a 200 ms delay: a Firebase email sign-in link goes to the email
 * verification screen with the same data, any other link opens in the in-app web page titled Blood
 * Pressure, and a launch without data closes every other activity and opens the main screen. Each
 * branch finishes this activity.
 */
package com.garsavel.blood.pressure.component;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.databinding.DataBindingUtil;

import cn.oblenix.common.core.manager.ActivityManager;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.component.login.EmailVerificationActivity;
import com.garsavel.blood.pressure.databinding.PressureActivityRedictBinding;
import com.garsavel.blood.pressure.feature.mainpage.MainActivity;
import com.google.firebase.auth.FirebaseAuth;

public class RedictActivity extends KeepBaseActivity {

    private FirebaseAuth mAuth;
    private PressureActivityRedictBinding mBinding;


    @Override
    protected void initData() {
        mAuth = FirebaseAuth.getInstance();

    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_redict);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void loadData() {
        // The Handler posts to the looper of the thread calling loadData, and the delayed task
        // relies on mAuth having been set by initData.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent i = getIntent();
                Uri data = i.getData();

                if (data != null) {
                    String emailLink = getIntent().getData().toString();

                    // Confirm the link is a sign-in with email link.
                    if (mAuth.isSignInWithEmailLink(emailLink)) {
                        // The original Uri is passed on unchanged so the verification screen
                        // receives exactly the link that opened this activity.
                        Intent intent = new Intent(RedictActivity.this, EmailVerificationActivity.class);
                        intent.setData(data);
                        startActivity(intent);
                        finish();
                    } else {
                        // Open other links in the web page
                        Bundle bundle = new Bundle();
                        bundle.putString("url", emailLink);
                        bundle.putString("title", "Blood Pressure");
                        openActivity(PressureWebActivity.class, bundle);
                        finish();
                    }

                } else {
                    // Closing every other activity first leaves the main screen as the only one
                    // once this activity finishes.
                    ActivityManager.getInstance().finishOthersActivity(RedictActivity.class);
                    openActivity(MainActivity.class);
                    finish();
                }
            }
        }, 200);
    }
}
