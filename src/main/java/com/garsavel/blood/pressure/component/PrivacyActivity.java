/*
 * Shows the privacy policy text chosen by device language, with an agree checkbox and a commit
 * button below it. The checkbox enables or disables the button; committing stores false under the
 * "privacy" key, opens the authority screen and closes this one. A "type" extra of 1 hides the
 * bottom area, so the text can only be read.
 */
package com.garsavel.blood.pressure.component;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.oblenix.common.core.util.SPUtils;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.databinding.PressureActivityPrivacyBinding;
import com.garsavel.blood.pressure.utils.JsonDataUtil;

import java.util.Locale;

public class PrivacyActivity extends KeepBaseActivity {

    PressureActivityPrivacyBinding mBinding;
    private int mType;//1 不显示下方按钮

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Missing extras or a missing key leave mType at 0, which keeps the bottom area
            // visible.
            mType = bundle.getInt("type", 0);
        }
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_privacy);
        setToolBarTitle(getString(R.string.pressure_text_privacy_policy));
        setTitleCenter(Gravity.CENTER);
        Locale l = this.getResources().getConfiguration().locale;
        String language = l.getLanguage();
        // Matching uses contains on the language code and the first listed code found wins;
        // English and every unlisted language fall back to privacy.txt.
        if (language.contains("en")) {
            mBinding.tvPrivacy.setText(JsonDataUtil.readAssets(PrivacyActivity.this, "privacy.txt"));
        } else if (language.contains("fr")) {
            mBinding.tvPrivacy.setText(JsonDataUtil.readAssets(PrivacyActivity.this, "privacy_fr.txt"));
        } else if (language.contains("de")) {
            mBinding.tvPrivacy.setText(JsonDataUtil.readAssets(PrivacyActivity.this, "privacy_de.txt"));
        } else if (language.contains("it")) {
            mBinding.tvPrivacy.setText(JsonDataUtil.readAssets(PrivacyActivity.this, "privacy_it.txt"));
        } else if (language.contains("es")) {
            mBinding.tvPrivacy.setText(JsonDataUtil.readAssets(PrivacyActivity.this, "privacy_es.txt"));
        } else {
            mBinding.tvPrivacy.setText(JsonDataUtil.readAssets(PrivacyActivity.this, "privacy.txt"));
        }

        if (mType == 1) {
            mBinding.constraintBottom.setVisibility(View.GONE);
        }

        // The checkbox starts checked with the button enabled, so the user can commit without
        // touching the checkbox.
        mBinding.cbAgree.setChecked(true);
        mBinding.tvCommit.setEnabled(true);
    }

    @Override
    protected void initEvent() {
        mBinding.cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mBinding.tvCommit.setEnabled(true);
            } else {
                mBinding.tvCommit.setEnabled(false);
            }
        });

        // Finishing after the tap keeps this screen out of the back stack once agreement has been
        // recorded.
        mBinding.tvCommit.setOnClickListener(v -> {
            SPUtils.getInstance().put("privacy", false);
            openActivity(AuthorityActivity.class);
            finish();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadData() {

    }
}
