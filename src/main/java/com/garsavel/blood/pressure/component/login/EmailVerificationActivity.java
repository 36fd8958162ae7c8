/*
 * Runs passwordless email-link sign-in. initData reads the saved email, country and country code
 * from SPUtils, starts the FCM token fetch and builds the ActionCodeSettings, and Login sends the
 * sign-in link while a 60-second resend countdown runs. When the activity resumes with an intent
 * whose data is a sign-in link, onResume redeems it, fetches a fresh ID token and hands it to
 * LoginPresenter. The presenter answers through loginSuccess or loginFail, and success opens
 * MainActivity or SetMemberInfoActivity. onNewIntent swaps the stored intent so a link that
 * reopens the screen is the one onResume checks.
 */
package com.garsavel.blood.pressure.component.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import cn.oblenix.common.core.util.AnkeLog;
import cn.oblenix.common.core.util.SPUtils;
import cn.oblenix.common.core.util.StatusBarUtil;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.databinding.PressureActivityEmailVerificationBinding;
import com.garsavel.blood.pressure.feature.mainpage.MainActivity;
import com.garsavel.blood.pressure.feature.mine.FeedbackActivity;
import com.garsavel.blood.pressure.feature.mine.SetMemberInfoActivity;
import com.garsavel.blood.pressure.module.network.entity.request.ReqLogin;
import com.garsavel.blood.pressure.module.network.entity.response.UserDetailInfo;
import com.garsavel.blood.pressure.utils.PressureUtil;
import com.garsavel.blood.pressure.utils.WebpUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

public class EmailVerificationActivity extends KeepBaseActivity implements ILoginView {
    private PressureActivityEmailVerificationBinding mBinding;
    private String TAG = "EmailVerificationActivity";
    private ActionCodeSettings actionCodeSettings;
    private FirebaseAuth mAuth;
    private LoginPresenter mPresenter;
    /**
     * FCM registration token; stays null until the asynchronous fetch in initData succeeds, and is
     * sent as reg_token in the login request.
     */
    private String mFirebaseInstanceId;
    /**
     * Subscription of the resend countdown; disposed by stopTimer and onDestroy.
     */
    private Disposable mDisposable;
    /**
     * Loaded from SPUtils in initData; onResume stops before signing in when any of the three is
     * empty.
     */
    private String email, country, country_code;
    /**
     * Seconds left in the countdown, shown in brackets on the resend label.
     */
    private int count_time = 60;

    @Override
    protected void initData() {
        mPresenter = new LoginPresenter(this);
        regesterPresenter(mPresenter);
        // The fetch is asynchronous; on failure it is only logged and the token stays null.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            AnkeLog.e(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        mFirebaseInstanceId = token;
                        AnkeLog.d(TAG, "InstanceID Token:" + token);
                    }
                });
        // setHandleCodeInApp(true) with this package name makes the emailed link come back to the
        // app as intent data, which onResume reads.
        actionCodeSettings =
                ActionCodeSettings.newBuilder()
                        .setUrl("https://links.example/blood_pressure")
                        .setHandleCodeInApp(true)
                        .setAndroidPackageName(
                                "com.garsavel.blood.pressure",
                                true,
                                "1")
                        .build();
        email = SPUtils.getInstance().getString("email");
        country = SPUtils.getInstance().getString("country");
        country_code = SPUtils.getInstance().getString("country_code");
        Bundle bundle = getIntent().getExtras();
        // type 1 from the caller makes initView send the link at once.
        if (bundle != null) {
            type = bundle.getInt("type", 0);
        }

    }

    @Override
    protected void loadData() {

    }


    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_email_verification);
        WebpUtils.loadDrawable(mBinding.lottie, R.drawable.pressure_ic_email_tips);
        mBinding.tvText1.setText(Html.fromHtml("Please click the activation link <span style=\"color:#fd2a2a;\">we sent to your mobile email to activate your account.</span>"));

        if (!TextUtils.isEmpty(email)) {
            mBinding.tvMail.setText(email);
        }

        // Reset to 0 after the send so it is not repeated.
        if (type == 1) {
            Login();
            type = 0;
        }

    }

    private void resendTimer() {
        // Cancels any running countdown first, so repeated sends never run two at once.
        stopTimer();
        // Emits 0 through 59, one per second with the first at once, so the label counts 60 down
        // to 1; value 15 shows 45. Completion calls stopTimer to re-enable the button.
        mDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .doOnNext((Long aLong) -> {
                    count_time = (int) (60 - aLong);
                    mBinding.tvResend.setEnabled(false);
                    mBinding.tvResend.setSelected(false);
                    mBinding.tvResend.setTextColor(getColor(R.color.anke_color_b8b8b8));
                    mBinding.tvResend.setBackgroundResource(R.drawable.anke_text_underline_gray);
                    mBinding.tvResend.setText(getString(R.string.pressure_text_resend_code) + "(" + count_time + ")");
                })
                .doOnComplete(() -> {
                    stopTimer();
                }).subscribe();
    }

    private void stopTimer() {
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // Restores the button whether or not a countdown was running, so this also resets it after
        // a failed send or a received link.
        mBinding.tvResend.setEnabled(true);
        mBinding.tvResend.setTextColor(getColor(R.color.anke_color_369be4));
        mBinding.tvResend.setBackgroundResource(R.drawable.anke_text_underline_blue);
        mBinding.tvResend.setText(getString(R.string.pressure_text_resend_activation_email));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the interval so doOnNext no longer touches the binding once the activity is
        // destroyed.
        if (null != mDisposable) {
            mDisposable.dispose();
        }
    }


    @Override
    protected void initEvent() {
        mBinding.ivKeepLoginExit.setOnClickListener(v -> finish());

        mBinding.tvResend.setOnClickListener(v -> {
            PressureUtil.setFirebaseAnalytics(EmailVerificationActivity.this, "Email_Send_Again");
            // Login restarts the countdown, which disables this view until it ends or the send
            // fails.
            Login();
        });
        mBinding.tvFeeback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PressureUtil.setFirebaseAnalytics(EmailVerificationActivity.this, "Email_Log_Feedback");
                openActivity(FeedbackActivity.class);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
        // The status bar is made transparent, so the root is padded by its height to keep content
        // below it; mBinding must already be set, so initView has to run inside super.onCreate.
        mBinding.getRoot().setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        PressureUtil.setFirebaseAnalytics(EmailVerificationActivity.this, "Email_Send_Page");
    }


    private void Login() {
        // Without a saved email there is no address to send to, so no countdown starts.
        if (TextUtils.isEmpty(email)) {
            showToast(getString(R.string.pressure_text_inconsistent_mailboxes_login_failed));
            return;
        }
        // The countdown starts before the send result is known; the failure branch stops it again.
        resendTimer();
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        mAuth.sendSignInLinkToEmail(email, actionCodeSettings)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        AnkeLog.e(TAG, "Email sent.");
                        PressureUtil.setFirebaseAnalytics(EmailVerificationActivity.this, "Email_Send_S");
                        showToast(getString(R.string.pressure_text_email_sent_successfully));
                        // Writes the email back under the same key initData reads it from.
                        SPUtils.getInstance().put("email", email, true);
                    } else {
                        stopTimer();
                        PressureUtil.setFirebaseAnalytics(EmailVerificationActivity.this, "Email_Send_F");
                        showToast(getString(R.string.pressure_text_email_sent_fail));
                    }
                });
    }




    @Override
    public void loginSuccess(UserDetailInfo data, int type) {
        dismissLoadingDialog();
        // A null result only dismisses the loading dialog and leaves the screen open.
        if (null != data) {
            showToast("Login successfully");
            UserManager.getInstance().login(data);
            UserManager.getInstance().setMember_number(0);
            EventBus.getDefault().post(data, "updateUserInfo");
            // A false isRegister goes straight to MainActivity; a true one opens
            // SetMemberInfoActivity with member_info_number 0 and type 1.
            if (!data.isRegister()) {
                openActivity(MainActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("member_info_number", 0);
                bundle.putInt("type", 1);
                openActivity(SetMemberInfoActivity.class, bundle);
            }
            // Closes this screen once the next one is opened, so back does not return here.
            finish();
        }
    }

    @Override
    public void loginFail() {
        PressureUtil.setFirebaseAnalytics(EmailVerificationActivity.this, "Email_Log_F");
        dismissLoadingDialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in onResume would still return the old intent and a newly
        // delivered link would be ignored.
        setIntent(intent);
    }

    /**
     * Filled from the extras in initData and read in initView.
     */
    private int type = 0;

    /**
     * True only when the intent has data whose string form FirebaseAuth recognises as an email
     * sign-in link; a null intent or null data gives false.
     */
    public boolean checkIntent(Intent intent) {
        if (intent != null && intent.getData() != null) {
            String link = intent.getData().toString();
            if (FirebaseAuth.getInstance().isSignInWithEmailLink(link)) {
                return true;
            }
        } else {
            return false;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnkeLog.e("Email_Send_Page_Link_App_Error");
        // Runs on every resume, the first one included, so a link is checked both on launch and
        // after onNewIntent.
        if (TextUtils.isEmpty(email)) {
            showToast(getString(R.string.pressure_text_inconsistent_mailboxes_login_failed));
            return;
        }
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        Intent intent = getIntent();
        // Intents without a sign-in link leave the screen as it is.
        if (checkIntent(intent)) {
            PressureUtil.setFirebaseAnalytics(EmailVerificationActivity.this, "Email_Send_Page_Link_App");
            stopTimer();
            String emailLink = intent.getData().toString();
            AnkeLog.e("Email sign-in link received");
            // Confirm the link is a sign-in with email link.
            if (mAuth.isSignInWithEmailLink(emailLink)) {
                // country and country_code are not put in the request, yet sign-in stops here
                // unless both are saved; the loading dialog has not been shown yet.
                if (TextUtils.isEmpty(email) || TextUtils.isEmpty(country) || TextUtils.isEmpty(country_code)) {
                    return;
                }
                showLoadingDialog();
                // The link is redeemed with the saved email, so it must be the address the link
                // was sent to.
                mAuth.signInWithEmailLink(email, emailLink)
                        .addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                PressureUtil.setFirebaseAnalytics(EmailVerificationActivity.this, "Email_Send_Page_Link_App_S");
                                AuthResult result = task.getResult();
                                FirebaseUser user = result.getUser();
                                // getIdToken(true) forces a refresh, and that token is what the
                                // backend login receives.
                                user.getIdToken(true)
                                        .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                                            public void onComplete(@NonNull Task<GetTokenResult> task) {
                                                if (task.isSuccessful()) {
                                                    String idToken = task.getResult().getToken();
                                                    AnkeLog.e(TAG, "idToken received");
                                                    // Builds the backend request from the Firebase user,
                                                    // the device id and the FCM token, which may still
                                                    // be null if its fetch has not finished.
                                                    ReqLogin reqLogin = new ReqLogin();
                                                    reqLogin.setToken(idToken);
                                                    reqLogin.setNick_name(user.getDisplayName());
                                                    reqLogin.setEmail(user.getEmail());
                                                    reqLogin.setLogin_type(5);
                                                    reqLogin.setDevice_id(PressureUtil.getAndroidId(EmailVerificationActivity.this));
                                                    reqLogin.setReg_token(mFirebaseInstanceId);
                                                    // The outcome comes back through loginSuccess or
                                                    // loginFail, and both dismiss the loading dialog.
                                                    mPresenter.login(reqLogin);
                                                } else {
                                                    stopTimer();
                                                    dismissLoadingDialog();
                                                    showToast(getString(R.string.pressure_text_email_verification_link_is_invalid_please_resend));
                                                }
                                            }
                                        });
                            } else {
                                // Failure re-enables resend and shows the message asking for a new
                                // link.
                                PressureUtil.setFirebaseAnalytics(EmailVerificationActivity.this, "Email_Send_Page_Link_App_F");
                                stopTimer();
                                dismissLoadingDialog();
                                showToast(getString(R.string.pressure_text_email_verification_link_is_invalid_please_resend));
                                AnkeLog.e(TAG, "Error signing in with email link", task.getException());
                            }
                        });
            } else {
                PressureUtil.setFirebaseAnalytics(EmailVerificationActivity.this, " Email_Send_Page_Link_App_Error");

            }
        }
    }


}
