/*
 * Builds a screen with two text rows. Each row opens another activity through the base class's
 * openActivity with no extras. Nothing is loaded, and no state is kept beyond the binding.
 */
package com.garsavel.blood.pressure.feature.mine;

import android.view.Gravity;

import androidx.databinding.DataBindingUtil;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.databinding.PressureActivityContactUsBinding;
import com.garsavel.blood.pressure.feature.chat.view.CustomerCareActivity;

/**
 * Ways to reach the maker: the customer-service chat or the feedback form.
 */
public class ContactUsActivity extends KeepBaseActivity {

    private PressureActivityContactUsBinding mBinding;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_contact_us);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.pressure_text_contact_us));
    }

    @Override
    protected void initEvent() {
        // Both listeners use mBinding from initView, so initView must run before initEvent.
        mBinding.tvCustomerService.setOnClickListener(v -> openActivity(CustomerCareActivity.class));
        mBinding.tvFeedback.setOnClickListener(v -> openActivity(FeedbackActivity.class));
    }

    @Override
    protected void loadData() {

    }
}
