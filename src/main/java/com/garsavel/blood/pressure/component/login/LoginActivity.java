/*
 * Runs the email-or-phone sign-in screen. mType is 0 for email and any other value for phone; it
 * comes from the "type" extra, changeType flips it at run time, and it decides the hint, input
 * type and phone-code tag. loadData fetches the country list, and setCurentArea picks the entry
 * that matches the device's SIM or network country; SelectAreaActivity can replace that choice
 * through onActivityResult. Every text or area change runs checkButton, which enables sign-in only
 * when a country code and non-blank input exist. Tapping sign-in validates the input, stores it
 * with the country in SPUtils, and opens the matching verification screen.
 */
package com.garsavel.blood.pressure.component.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.oblenix.common.core.module.network.RxSchedulers;
import cn.oblenix.common.core.util.AnkeLog;
import cn.oblenix.common.core.util.RegexUtils;
import cn.oblenix.common.core.util.SPUtils;
import cn.oblenix.common.core.util.StatusBarUtil;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.customview.MyInputFilter;
import com.garsavel.blood.pressure.databinding.PressureActivityLoginBinding;
import com.garsavel.blood.pressure.feature.mainpage.MainActivity;
import com.garsavel.blood.pressure.feature.mine.SetMemberInfoActivity;
import com.garsavel.blood.pressure.module.network.PressureAPICallback;
import com.garsavel.blood.pressure.module.network.PressureAPIObserver;
import com.garsavel.blood.pressure.module.network.entity.response.AreaBean;
import com.garsavel.blood.pressure.module.network.entity.response.UserDetailInfo;
import com.garsavel.blood.pressure.module.network.service.PressureApiService;
import com.garsavel.blood.pressure.utils.PressureUtil;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class LoginActivity extends KeepBaseActivity implements ILoginView {

    /**
     * Request code passed to openActivityForResult for SelectAreaActivity and checked again in
     * onActivityResult.
     */
    private static final int AREA_CODE = 100;
    private static final String TAG = "LoginActivity";
    /**
     * Fallback area values used until a country-list entry matches in setCurentArea. changeType
     * writes these same literals back before matching again.
     */
    private String mCountryCode = "840";
    private String mCountryName = "United States (the)";
    private String mPhoneCode = "1";
    private String mAreaCode = "US";
    /**
     * 0 selects email login and any other value selects phone login. initView reads it from the
     * "type" extra, and changeType toggles it between 0 and 1.
     */
    private int mType = 0;
    private PressureActivityLoginBinding mBinding;
    private LoginPresenter mPresenter;
    /**
     * Starts empty, so setCurentArea matches nothing until loadData replaces the list. The same
     * list is handed to SelectAreaActivity, so the picker does not fetch it again.
     */
    private ArrayList<AreaBean> areaBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        // LoginPresenter attaches this activity as its ILoginView. regesterPresenter hands the
        // presenter to the base activity.
        mPresenter = new LoginPresenter(this);
        regesterPresenter(mPresenter);
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_login);
        // The layout draws under a transparent status bar, so the root is padded by the bar's
        // height to keep content below it.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
        int statusbarHeight = StatusBarUtil.getStatusBarHeight(this);
        mBinding.getRoot().setPadding(0, statusbarHeight, 0, 0);

        Bundle extras = getIntent().getExtras();
        // Without extras, mType stays 0 and the screen opens in email mode.
        if (extras != null) {
            mType = extras.getInt("type", 0);
        }
        PressureUtil.setFirebaseAnalytics(this, "LoginPage");
        // Applies in both modes and caps input at 60 characters. Changing the mode later keeps
        // these filters.
        mBinding.edtEmail.setFilters(new InputFilter[]{new MyInputFilter(), new InputFilter.LengthFilter(60)});
        // The same two branches appear in changeType. The icon and label name the other mode, the
        // one the user can switch to.
        if (mType == 0) {
            mBinding.edtEmail.setHint(getString(R.string.pressure_text_enter_email));
            mBinding.ivLoginType.setImageResource(R.mipmap.pressure_ic_login_type_phone);
            mBinding.tvLoginText.setText(getString(R.string.pressure_text_log_in_with_phone_number));
            mBinding.edtEmail.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            mBinding.tvPhoneTag.setVisibility(View.GONE);
        } else {
            mBinding.edtEmail.setHint(getString(R.string.pressure_text_enter_phone_number));
            mBinding.ivLoginType.setImageResource(R.mipmap.pressure_ic_login_type_email);
            mBinding.tvLoginText.setText(getString(R.string.pressure_text_log_in_with_email));
            mBinding.edtEmail.setInputType(InputType.TYPE_CLASS_PHONE);
            mBinding.tvPhoneTag.setVisibility(View.VISIBLE);
        }
        // Sets the first button state; with the field empty the button stays disabled.
        checkButton();
    }

    /**
     * Toggles the mode, resets the area to the fallbacks and matches it again against the device
     * country using the list already loaded. It then rewrites the mode-specific UI, logs an
     * analytics event and clears the input.
     */
    private void changeType() {
        if (mType == 0) {
            mType = 1;
        } else {
            mType = 0;
        }
        // Resetting first stops an area picked in the other mode from carrying over. If the list
        // is empty or nothing matches, these fallbacks remain.
        mCountryCode = "840";
        mCountryName = "United States (the)";
        mPhoneCode = "1";
        mAreaCode = "US";
        setCurentArea(getLoacalCode());
        if (mType == 0) {
            mBinding.edtEmail.setHint(getString(R.string.pressure_text_enter_email));
            mBinding.ivLoginType.setImageResource(R.mipmap.pressure_ic_login_type_phone);
            mBinding.tvLoginText.setText(getString(R.string.pressure_text_log_in_with_phone_number));
            mBinding.edtEmail.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            mBinding.tvPhoneTag.setVisibility(View.GONE);
            // Hides any error left over from the previous mode's input.
            mBinding.tvEmailErrorTag.setVisibility(View.GONE);
            PressureUtil.setFirebaseAnalytics(this, "Phone_Log_Switch_EmailLog");
        } else {
            mBinding.edtEmail.setHint(getString(R.string.pressure_text_enter_phone_number));
            mBinding.ivLoginType.setImageResource(R.mipmap.pressure_ic_login_type_email);
            mBinding.tvLoginText.setText(getString(R.string.pressure_text_log_in_with_email));
            mBinding.edtEmail.setInputType(InputType.TYPE_CLASS_PHONE);
            mBinding.tvPhoneTag.setVisibility(View.VISIBLE);
            mBinding.tvEmailErrorTag.setVisibility(View.GONE);
            PressureUtil.setFirebaseAnalytics(this, "Email_Log_Switch_PhoneLog");
        }
        // Clearing the text also fires the TextWatcher's afterTextChanged, which runs checkButton.
        mBinding.edtEmail.setText("");
        checkButton();
    }

    @Override
    protected void initEvent() {
        mBinding.ivKeepLoginExit.setOnClickListener(v -> LoginActivity.this.finish());
        // checkEmailOrPhone only shows or hides the error tag. The checks below repeat that
        // validation, so invalid input shows the error and does not navigate.
        mBinding.tvSignIn.setOnClickListener(v -> {
            checkEmailOrPhone();
            if (mType == 0) {
                String email = mBinding.edtEmail.getText().toString().trim();
                if (RegexUtils.isEmail(email)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    // The next screen gets only type 1 in its bundle; the address, country name
                    // and country code travel through SPUtils.
                    SPUtils.getInstance().put("email", email);
                    SPUtils.getInstance().put("country", mCountryName);
                    SPUtils.getInstance().put("country_code", mCountryCode);
                    openActivity(EmailVerificationActivity.class, bundle);
                }
            } else {
                try {
                    String phone = mBinding.edtEmail.getText().toString().trim();
                    // mAreaCode is a region code such as "US". It is the default region for
                    // numbers typed without a leading + country prefix.
                    if (RegexUtils.isPhoneNumberValid(phone,mAreaCode)){
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                        Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(phone, mAreaCode);
                        phoneUtil.formatOutOfCountryCallingNumber(phoneNumber, mAreaCode);
                        // Normalises to E.164. For example, "2025550123" parsed with region "US"
                        // is stored as "+12025550123".
                        phone = phoneUtil.format(phoneNumber,PhoneNumberUtil.PhoneNumberFormat.E164);
                        SPUtils.getInstance().put("phone", phone);
                        SPUtils.getInstance().put("country", mCountryName);
                        SPUtils.getInstance().put("country_code", mCountryCode);
                        openActivity(PhoneVerificationActivity.class, bundle);
                    }
                } catch (NumberParseException e) {
                    e.printStackTrace();
                }
            }
        });
        mBinding.edtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the button after every edit, including the programmatic clear in
                // changeType.
                checkButton();
            }
        });
        mBinding.llChangeType.setOnClickListener(v -> changeType());
        mBinding.llSelectArea.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Passes the current country code, the fetched list and the mode to the picker, which
            // returns its choice as "area_bean".
            bundle.putString("country_code", mCountryCode);
            bundle.putSerializable("area_beans", areaBeans);
            bundle.putInt("mType", mType);
            openActivityForResult(SelectAreaActivity.class, bundle, AREA_CODE);
        });
    }

    /**
     * Updates only the error tag and returns nothing. Empty input hides the tag instead of
     * reporting an error. It checks the untrimmed text, while the sign-in handler trims before its
     * own check.
     */
    private void checkEmailOrPhone() {
        String email = mBinding.edtEmail.getText().toString();
        if (TextUtils.isEmpty(email)) {
            mBinding.tvEmailErrorTag.setVisibility(View.GONE);
        } else {
            if (mType == 0) {
                if (!RegexUtils.isEmail(email)) {
                    mBinding.tvEmailErrorTag.setText(getString(R.string.pressure_text_the_email_address_you_entered_is_incorrect));
                    mBinding.tvEmailErrorTag.setVisibility(View.VISIBLE);
                } else {
                    mBinding.tvEmailErrorTag.setVisibility(View.GONE);
                }
            } else {
                // mAreaCode is uppercased because a value from the area list may be in either
                // case.
                if (!RegexUtils.isPhoneNumberValid(email,mAreaCode.toUpperCase())){
                    mBinding.tvEmailErrorTag.setText(getString(R.string.pressure_text_phone_error_tag));
                    mBinding.tvEmailErrorTag.setVisibility(View.VISIBLE);
                }else {
                    mBinding.tvEmailErrorTag.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AREA_CODE) {
            // A cancelled picker leaves the area unchanged. On RESULT_OK the "area_bean" extra is
            // read without a null check.
            if (resultCode == RESULT_OK) {
                AreaBean areaBean = (AreaBean) data.getSerializableExtra("area_bean");
                mCountryCode = areaBean.getCode();
                mCountryName = areaBean.getEn_name();
                mPhoneCode = areaBean.getPhone_code();
                mAreaCode = areaBean.getShort_name1();
                // Email mode shows a region label instead of a dialing code; phone mode shows "+"
                // and the code, for example "+1".
                if (mType == 0) {
                    mBinding.tvPhoneCode.setText(getText(R.string.pressure_text_region));
                } else {
                    mBinding.tvPhoneCode.setText("+" + mPhoneCode);
                }
                mBinding.tvArea.setText(areaBean.getEn_name());
                checkButton();
            }
        }
    }

    /**
     * Starts from a cleared, disabled state and enables only if both checks pass. An empty country
     * code or a field holding only spaces keeps the button disabled.
     */
    private void checkButton() {
        mBinding.tvSignIn.getBackground().setColorFilter(null);
        mBinding.tvSignIn.setEnabled(false);
        if (mCountryCode == null || "".equals(mCountryCode)) {
            return;
        }
        if (TextUtils.isEmpty(mBinding.edtEmail.getText().toString().trim())) {
            return;
        }
        mBinding.tvSignIn.setEnabled(true);
        mBinding.tvSignIn.setSelected(true);
    }

    @Override
    protected void loadData() {
        PressureApiService apiService = PressureApiService.Factory.create();
        // The subscription is bound to DESTROY, so the callback does not run after the activity is
        // destroyed. An error is only logged, and the fallback area stays in place.
        apiService.getCountry()
                .compose(RxSchedulers.compose(this, bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new PressureAPIObserver(this, new PressureAPICallback<ArrayList<AreaBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        AnkeLog.e(e.toString());
                    }

                    @Override
                    public void onNext(ArrayList<AreaBean> areaBeans) {
                        // A null result keeps the previous list and area.
                        if (areaBeans != null) {
                            LoginActivity.this.areaBeans = areaBeans;
                            setCurentArea(getLoacalCode());
                        }
                    }
                }));
    }

    /**
     * Compares short_name1 to the ISO code without regard to case, since SIM values are often
     * lowercase, such as "us". The loop does not break, so the last matching entry wins. With no
     * match the current fields stay, but the labels are still refreshed for the current mode.
     */
    private void setCurentArea(String areaCode) {
        for (AreaBean areaBean : areaBeans) {
            if (areaBean.getShort_name1().toUpperCase().equals(areaCode.toUpperCase())) {
                mCountryCode = areaBean.getCode();
                mCountryName = areaBean.getEn_name();
                mPhoneCode = areaBean.getPhone_code();
                mAreaCode = areaBean.getShort_name1();
            }
        }
        if (mType == 0) {
            mBinding.tvPhoneCode.setText(getText(R.string.pressure_text_region));
        } else {
            mBinding.tvPhoneCode.setText("+" + mPhoneCode);
        }
        mBinding.tvArea.setText(mCountryName);
    }

    /**
     * Prefers the SIM country ISO, then the network country ISO, and falls back to "US" when both
     * are empty or the service is missing.
     */
    private String getLoacalCode() {
        String countryCode = "US";
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            if (!TextUtils.isEmpty(tm.getSimCountryIso())) {
                countryCode = tm.getSimCountryIso();
            } else if (!TextUtils.isEmpty(tm.getNetworkCountryIso())) {
                countryCode = tm.getNetworkCountryIso();
            }
        }
        return countryCode;
    }

    @Override
    public void loginSuccess(UserDetailInfo userDetailInfo, int type) {
        // The dialog is dismissed even when userDetailInfo is null, in which case nothing else
        // happens.
        dismissLoadingDialog();
        if (userDetailInfo != null) {
            showToast("Login successfully");
            UserManager.getInstance().login(userDetailInfo);
            UserManager.getInstance().setMember_number(0);
            EventBus.getDefault().post(userDetailInfo, "updateUserInfo");
            Bundle bundle = new Bundle();
            // A registered user goes to member setup with member_info_number 0 and type 1; anyone
            // else goes to MainActivity. Either way this screen finishes, so Back does not return
            // to it.
            if (!userDetailInfo.isRegister()) {
                openActivity(MainActivity.class);
            } else {
                bundle.putInt("member_info_number", 0);
                bundle.putInt("type", 1);
                openActivity(SetMemberInfoActivity.class, bundle);
            }
            LoginActivity.this.finish();
        }
    }

    @Override
    public void loginFail() {

    }
}
