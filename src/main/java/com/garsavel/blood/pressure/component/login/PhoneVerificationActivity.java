/*
 * Signs a user in by phone number in two stages: Firebase Phone Auth proves the number, and the
 * resulting ID token goes through LoginPresenter to the backend, whose answer comes back in
 * loginSuccess or loginFail. sendCode asks Firebase to text a code and locks the resend link for
 * 60 seconds. The verification ID that Firebase returns is kept so that the code typed into
 * pcvCode can be turned into a credential. A typed code and one Firebase detects by itself both
 * reach signIn, which holds a loading dialog until the backend replies or a step fails. The
 * countdown's disposable is shared by resendTimer, stopTimer and onDestroy.
 */
package com.garsavel.blood.pressure.component.login;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import cn.oblenix.common.core.util.SPUtils;
import cn.oblenix.common.core.util.StatusBarUtil;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.customview.PhoneCodeView;
import com.garsavel.blood.pressure.databinding.PressureActivityPhoneVerificationBinding;
import com.garsavel.blood.pressure.feature.mainpage.MainActivity;
import com.garsavel.blood.pressure.feature.mine.FeedbackActivity;
import com.garsavel.blood.pressure.feature.mine.SetMemberInfoActivity;
import com.garsavel.blood.pressure.module.network.entity.request.ReqLogin;
import com.garsavel.blood.pressure.module.network.entity.response.UserDetailInfo;
import com.garsavel.blood.pressure.utils.PressureUtil;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;

/**
 * Phone sign-in screen: has a code texted to the number saved by LoginActivity, and once the six
 * digits typed match it, exchanges the Firebase ID token for a backend login.
 */
public class PhoneVerificationActivity extends KeepBaseActivity implements ILoginView {
    private PressureActivityPhoneVerificationBinding mBinding;
    private LoginPresenter mPresenter;
    /**
     * FCM registration token, fetched in initData and sent as reg_token with the login.
     */
    private String mFirebaseInstanceId;
    private Disposable mDisposable;
    private String phone;
    /**
     * Set when a code has been sent; the typed code is checked against the code sent under it.
     */
    private String mVerificationId;
    /**
     * type 1 means send the code as soon as the view exists.
     */
    private int type = 0;

    @Override
    protected void initData() {
        // The presenter reports back through the ILoginView methods loginSuccess and loginFail
        // below.
        mPresenter = new LoginPresenter(this);
        regesterPresenter(mPresenter);
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    // Until the token arrives, a login sends a null reg token.
                    if (task.isSuccessful()) {
                        mFirebaseInstanceId = task.getResult();
                    }
                });
        // Saved by LoginActivity in E.164 form, the form Firebase takes.
        phone = SPUtils.getInstance().getString("phone");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A caller passes type 1 to have the code sent without a tap; with no bundle or no
            // extra it stays 0, and the user must tap Resend.
            type = bundle.getInt("type", 0);
        }
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_phone_verification);
        mBinding.tvPhone.setText(phone);
        // Runs here and not in initData because sendCode and its timer write to mBinding, which
        // exists only from the line above.
        if (type == 1) {
            sendCode();
            type = 0;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lines after this use mBinding, so initView must already have created it by the time
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
        mBinding.getRoot().setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
    }

    @Override
    protected void initEvent() {
        mBinding.ivKeepLoginExit.setOnClickListener(v -> finish());
        // resendTimer disables this link while the countdown runs, so a tap reaches sendCode only
        // once the timer has stopped.
        mBinding.tvResend.setOnClickListener(v -> sendCode());
        mBinding.tvFeeback.setOnClickListener(v -> openActivity(FeedbackActivity.class));
        mBinding.pcvCode.setOnInputListener(new PhoneCodeView.OnInputListener() {
            @Override
            public void onInput() {
            }

            @Override
            public void onSucess(String phoneCode) {
                // A code typed before any was sent cannot match.
                if (mVerificationId == null) {
                    mBinding.pcvCode.codeError();
                    return;
                }
                // The credential pairs the sent code's ID with what was typed; Firebase compares
                // them in signIn, so a wrong code fails there.
                signIn(PhoneAuthProvider.getCredential(mVerificationId, phoneCode));
            }
        });
    }

    @Override
    protected void loadData() {

    }

    private void sendCode() {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // The timer starts before the request so that Resend locks at once, and
        // onVerificationFailed unlocks it early; an empty phone returns above without locking it.
        resendTimer();
        PhoneAuthOptions options = PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
                .setPhoneNumber(phone)
                .setTimeout(60L, TimeUnit.SECONDS)
                .setActivity(this)
                .setCallbacks(new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onVerificationCompleted(PhoneAuthCredential credential) {
                        // The code was read from the text message without the user typing it.
                        signIn(credential);
                    }

                    @Override
                    public void onVerificationFailed(FirebaseException e) {
                        stopTimer();
                        showToast(getString(R.string.pressure_text_code_sent_fail));
                    }

                    @Override
                    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                        // Each send overwrites this, so after a resend only the newest code can
                        // match.
                        mVerificationId = verificationId;
                        showToast(getString(R.string.pressure_text_code_sent_successfully));
                        mBinding.pcvCode.showSoftInput();
                    }
                })
                .build();
        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    /**
     * Signs in to Firebase with the code, then logs in to the backend with the ID token; a wrong
     * code marks the cells red.
     */
    private void signIn(PhoneAuthCredential credential) {
        // The dialog stays up through both Firebase steps and the backend call; each failure
        // branch below, loginSuccess and loginFail dismiss it.
        showLoadingDialog();
        FirebaseAuth.getInstance().signInWithCredential(credential)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        FirebaseUser user = task.getResult().getUser();
                        // Passing true makes Firebase fetch a fresh ID token instead of returning
                        // a cached one.
                        user.getIdToken(true)
                                .addOnCompleteListener(tokenTask -> {
                                    if (tokenTask.isSuccessful()) {
                                        ReqLogin reqLogin = new ReqLogin();
                                        reqLogin.setToken(tokenTask.getResult().getToken());
                                        reqLogin.setNick_name(user.getDisplayName());
                                        // The login_type value 6 is sent with the ID token of a
                                        // phone sign-in, as 5 is for an email link.
                                        reqLogin.setLogin_type(6);
                                        reqLogin.setDevice_id(PressureUtil.getAndroidId(PhoneVerificationActivity.this));
                                        reqLogin.setReg_token(mFirebaseInstanceId);
                                        mPresenter.login(reqLogin);
                                    } else {
                                        // A token failure only shows a toast: the code was
                                        // accepted, so the cells are not marked red as they are
                                        // below.
                                        dismissLoadingDialog();
                                        showToast(getString(R.string.pressure_text_verification_code_error));
                                    }
                                });
                    } else {
                        dismissLoadingDialog();
                        mBinding.pcvCode.codeError();
                        showToast(getString(R.string.pressure_text_verification_code_error));
                    }
                });
    }

    private void resendTimer() {
        stopTimer();
        // Emits 60 ticks, 0 through 59, one a second starting at once, observed on the main thread
        // because each tick writes to the views.
        mDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .doOnNext((Long aLong) -> {
                    // Seconds left: tick 0 shows "(60)", tick 59 shows "(1)", and completion after
                    // that restores the plain label.
                    int count_time = (int) (60 - aLong);
                    mBinding.tvResend.setEnabled(false);
                    mBinding.tvResend.setTextColor(getColor(R.color.anke_color_b8b8b8));
                    mBinding.tvResend.setBackgroundResource(R.drawable.anke_text_underline_gray);
                    mBinding.tvResend.setText(getString(R.string.pressure_text_resend_code) + "(" + count_time + ")");
                })
                .doOnComplete(() -> {
                    stopTimer();
                }).subscribe();
    }

    private void stopTimer() {
        // With no timer running, only the link's enabled blue look is restored.
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mBinding.tvResend.setEnabled(true);
        mBinding.tvResend.setTextColor(getColor(R.color.anke_color_369be4));
        mBinding.tvResend.setBackgroundResource(R.drawable.anke_text_underline_blue);
        mBinding.tvResend.setText(getString(R.string.pressure_text_resend_code));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that no later tick writes to the views of a destroyed activity.
        if (null != mDisposable) {
            mDisposable.dispose();
        }
    }

    @Override
    public void loginSuccess(UserDetailInfo data, int type) {
        dismissLoadingDialog();
        // A null body leaves the user on this screen with the dialog closed, able to try again.
        if (null != data) {
            showToast("Login successfully");
            UserManager.getInstance().login(data);
            // Starts the session on member 0, the same member a new registration is sent to fill
            // in.
            UserManager.getInstance().setMember_number(0);
            EventBus.getDefault().post(data, "updateUserInfo");
            // A new registration first fills in member info for member 0.
            if (!data.isRegister()) {
                openActivity(MainActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("member_info_number", 0);
                bundle.putInt("type", 1);
                openActivity(SetMemberInfoActivity.class, bundle);
            }
            // Closed in both branches, so Back does not return to the code screen.
            finish();
        }
    }

    @Override
    public void loginFail() {
        dismissLoadingDialog();
    }
}
