/*
 * Shows the authority layout and, when its continue text is tapped, opens the main screen and
 * closes itself so going back from the main screen does not return here.
 */
package com.garsavel.blood.pressure.component;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.databinding.PressureActivityAuthorityBinding;
import com.garsavel.blood.pressure.feature.mainpage.MainActivity;

public class AuthorityActivity extends KeepBaseActivity {

    PressureActivityAuthorityBinding mBinding;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // initEvent reads mBinding, so it relies on this having run first.
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_authority);
    }

    @Override
    protected void initEvent() {
        mBinding.tvContinue.setOnClickListener(v -> {
            openActivity(MainActivity.class);
            finish();
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
