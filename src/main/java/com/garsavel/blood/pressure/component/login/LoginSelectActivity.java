/*
 * Landing screen with three choices: phone login, email login, or a direct login sent at once.
 * initData fetches the FCM registration token asynchronously. ivClose sends a login request of
 * type 4 carrying that token and the Android ID as both device_id and token, while the phone and
 * email buttons open LoginActivity with type 1 or 0. initView makes the privacy-policy phrase in
 * the agreement text clickable. loginSuccess stores the user, posts "updateUserInfo" on EventBus
 * and routes to member setup or the main screen.
 */
package com.garsavel.blood.pressure.component.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import cn.oblenix.common.core.util.AnkeLog;
import cn.oblenix.common.core.util.StatusBarUtil;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.component.PrivacyActivity;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.databinding.PressureActivityLoginSelectBinding;
import com.garsavel.blood.pressure.feature.mainpage.MainActivity;
import com.garsavel.blood.pressure.feature.mine.SetMemberInfoActivity;
import com.garsavel.blood.pressure.module.network.entity.request.ReqLogin;
import com.garsavel.blood.pressure.module.network.entity.response.UserDetailInfo;
import com.garsavel.blood.pressure.utils.PressureUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import org.simple.eventbus.EventBus;

public class LoginSelectActivity extends KeepBaseActivity implements ILoginView{

    private static final String TAG = LoginSelectActivity.class.getSimpleName();
    private PressureActivityLoginSelectBinding mBinding;
    private LoginPresenter mPresenter;
    /**
     * Stays null until the token task succeeds, so a request built before then carries a null
     * reg_token.
     */
    private String mFirebaseInstanceId;

    @Override
    protected void initData() {
        mPresenter = new LoginPresenter(this);
        regesterPresenter(mPresenter);
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        // On failure the error is only logged and mFirebaseInstanceId stays null.
                        if (!task.isSuccessful()) {
                            AnkeLog.e(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        mFirebaseInstanceId = token;
                        // Log
                        AnkeLog.d(TAG, "InstanceID Token received");
                    }
                });
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_login_select);
        int statusbarHeight = StatusBarUtil.getStatusBarHeight(this);
        mBinding.getRoot().setPadding(0,statusbarHeight,0,0);
        PressureUtil.setFirebaseAnalytics(this,"LoginSelectPage");
        String string = getString(R.string.pressure_text_agree_privacy_policy);
        SpannableString spannableString = new SpannableString(string);
        spannableString.setSpan(new MyCheckTextView(this),string.indexOf(getString(R.string.pressure_text_privacy_policy)),
                string.indexOf(getString(R.string.pressure_text_privacy_policy))+getString(R.string.pressure_text_privacy_policy).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.tvUserPrivacyPolicy.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan gets no clicks. The transparent highlight
        // hides the press colour.
        mBinding.tvUserPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvUserPrivacyPolicy.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    protected void initEvent() {
        mBinding.ivClose.setOnClickListener(v -> {
            ReqLogin reqLogin = new ReqLogin();
            // Login type 4 is sent without any user-entered credential; the Android ID fills both
            // device_id and token.
            reqLogin.setLogin_type(4);
            reqLogin.setReg_token(mFirebaseInstanceId);
            reqLogin.setDevice_id(PressureUtil.getAndroidId(LoginSelectActivity.this));
            reqLogin.setToken(PressureUtil.getAndroidId(LoginSelectActivity.this));
            mPresenter.login(reqLogin);
        });
        mBinding.btnPhone.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type",1);
            PressureUtil.setFirebaseAnalytics(this,"Phone_Log");
            openActivity(LoginActivity.class,bundle);
        });
        mBinding.btnEmail.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type",0);
            PressureUtil.setFirebaseAnalytics(this,"Email_Log");
            openActivity(LoginActivity.class,bundle);
        });
    }

    /**
     * Same routing as LoginActivity.loginSuccess, but with no loading dialog or toast. A null
     * userDetailInfo is ignored.
     */
    @Override
    public void loginSuccess(UserDetailInfo userDetailInfo, int type) {
        if (userDetailInfo != null) {
            UserManager.getInstance().login(userDetailInfo);
            UserManager.getInstance().setMember_number(0);
            EventBus.getDefault().post(userDetailInfo, "updateUserInfo");
            Bundle bundle = new Bundle();
            if (!userDetailInfo.isRegister()) {
                openActivity(MainActivity.class);
            } else {
                bundle.putSerializable("member_info_number", 0);
                bundle.putInt("type", 1);
                openActivity(SetMemberInfoActivity.class, bundle);
            }
            LoginSelectActivity.this.finish();
        }
    }

    /**
     * Link span for the privacy-policy phrase. A click opens PrivacyActivity with type 1, and the
     * phrase is drawn underlined in the app's link colour.
     */
    public static class MyCheckTextView extends ClickableSpan {
        private Context mContext;

        public MyCheckTextView(Context context) {
            this.mContext = context;
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent intent = new Intent(mContext, PrivacyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("type",1);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The base call sets default link styling first; the colour and underline then
            // override it.
            super.updateDrawState(ds);
            ds.setColor(mContext.getColor(R.color.pressure_text_55acf1));
            ds.setUnderlineText(true);
        }
    }

    @Override
    protected void loadData() {

    }
}
