/*
 * Edits the signed-in user's profile: nickname, birthday, email and gender, plus a display of the
 * avatar. initData loads the cached user and the bundled avatar icons, and initView fills the form
 * from them, locks fields for tourists and sets the commit button state. initEvent wires listeners
 * so that each edit to name, email or birthday re-runs validation and the button follows it.
 * Commit sends the form to the server; on success the cached user is refreshed, the change is
 * broadcast on the event bus, an analytics event is logged, and the main screen is opened.
 */
package com.garsavel.blood.pressure.feature.mine;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cn.oblenix.common.core.module.imageloader.ImageConfig;
import cn.oblenix.common.core.module.imageloader.ImageLoader;
import cn.oblenix.common.core.module.network.RxSchedulers;
import cn.oblenix.common.core.util.AnkeLog;
import cn.oblenix.common.core.util.DESUtil;
import cn.oblenix.common.core.util.RegexUtils;
import cn.oblenix.common.core.util.SPUtils;
import cn.oblenix.common.core.util.TimeUtils;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.config.Constant;
import com.garsavel.blood.pressure.customview.dialog.ChoosePhotoDialog;
import com.garsavel.blood.pressure.customview.dialog.OptionsPickerDialog;
import com.garsavel.blood.pressure.databinding.PressureActivitySetUserInfoBinding;
import com.garsavel.blood.pressure.feature.mainpage.MainActivity;
import com.garsavel.blood.pressure.module.network.PressureAPICallback;
import com.garsavel.blood.pressure.module.network.PressureAPIObserver;
import com.garsavel.blood.pressure.module.network.entity.request.ReqSign;
import com.garsavel.blood.pressure.module.network.entity.request.ReqUpdateInfo;
import com.garsavel.blood.pressure.module.network.entity.response.PhotoInfo;
import com.garsavel.blood.pressure.module.network.entity.response.UserDetailInfo;
import com.garsavel.blood.pressure.module.network.service.PressureApiService;
import com.garsavel.blood.pressure.utils.DecimalUtil;
import com.garsavel.blood.pressure.utils.PressureUtil;
import com.bigkoo.pickerview.view.TimePickerView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Calendar;
import java.util.Date;

import org.simple.eventbus.EventBus;

public class SetUserInfoActivity extends KeepBaseActivity implements ChoosePhotoDialog.ConfirmListener {
    private PressureActivitySetUserInfoBinding mBinding;
    private UserDetailInfo mUserInfo;
    private String mName;
    private String mEmail;
    /**
     * Kept as 1 or 2; it stays 1 until setUserInfo reads the cached gender.
     */
    private int mGender = 1;
    private String mBirth;
    /**
     * Built lazily on the first birthday tap and reused afterwards.
     */
    private TimePickerView mTimePickerView;
    /**
     * Bundled avatar drawables; a numeric avatar value selects one of them, counting from 1.
     */
    private TypedArray headerIcons;
    private ChoosePhotoDialog mChoosePhotoDialog;

    @Override
    protected void initData() {
        // May be null when no user is cached; setUserInfo and updateInfo read it later.
        mUserInfo = UserManager.getInstance().getUserInfo();
        // setUserInfo reads this array, so it must be filled before initView runs.
        headerIcons = getResources().obtainTypedArray(R.array.pressure_user_image);
    }

    @Override
    protected void initView() {
        // The fields are filled before checkButtonEnabled, so the first button state reflects the
        // prefilled values.
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_set_user_info);
        setUserInfo();
        setGuest();
        checkButtonEnabled();
    }

    private void setGuest() {
        // Tourists can change neither avatar nor nickname, and the name is greyed; the other
        // branch does not reset that colour.
        if (UserManager.getInstance().isTouristLogin()) {
            mBinding.ivUpload.setEnabled(false);
            mBinding.ivEdit.setVisibility(View.GONE);
            mBinding.edtName.setEnabled(false);
            mBinding.edtName.setTextColor(getColor(R.color.anke_color_b8b8b8));
        } else {
            mBinding.ivUpload.setEnabled(true);
            mBinding.ivEdit.setVisibility(View.VISIBLE);
            mBinding.edtName.setEnabled(true);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvent() {
        mBinding.constraintBirth.setOnClickListener(v -> {
            showTimePickerView();
        });

        mBinding.btnCommit.setOnClickListener(v -> {
            updateInfo();
        });
        // Created once and shown only when not already showing, so repeated taps do not stack
        // dialogs.
        mChoosePhotoDialog = new ChoosePhotoDialog(this);
        mChoosePhotoDialog.setConfirmListener(this);
        mBinding.ivUpload.setOnClickListener(v -> {
            if (mChoosePhotoDialog != null && !mChoosePhotoDialog.isShowing()) {
                mChoosePhotoDialog.show();
            }
        });

        // Every nickname edit re-runs the full form validation.
        mBinding.edtName.addTextChangedListener(new MyTextWatch());

        mBinding.edtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                // This first check only switches the trailing icon and the error label; the button
                // is decided below.
                if (!RegexUtils.isEmail(mBinding.edtEmail.getText().toString().trim())) {
                    Drawable unselectedDrawable = ContextCompat.getDrawable(SetUserInfoActivity.this, R.mipmap.pressure_ic_email_error);
                    mBinding.edtEmail.setCompoundDrawablesWithIntrinsicBounds(null, null, unselectedDrawable, null);
                    mBinding.tvEmailError.setVisibility(View.VISIBLE);
                } else {
                    Drawable unselectedDrawable = ContextCompat.getDrawable(SetUserInfoActivity.this, R.mipmap.pressure_ic_email_right);
                    mBinding.edtEmail.setCompoundDrawablesWithIntrinsicBounds(null, null, unselectedDrawable, null);
                    mBinding.tvEmailError.setVisibility(View.GONE);
                }
                // An empty email clears the decoration and defers to checkButtonEnabled, which
                // disables the button only for tourists. An invalid non-empty email disables it at
                // once without the other checks, and a valid one defers again.
                if (!RegexUtils.isEmail(mBinding.edtEmail.getText().toString().trim())) {
                    if (TextUtils.isEmpty(mBinding.edtEmail.getText().toString().trim())) {
                        mBinding.edtEmail.clearComposingText();
                        mBinding.edtEmail.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        mBinding.tvEmailError.setVisibility(View.GONE);
                        // Enabled optimistically; checkButtonEnabled may switch it back off.
                        mBinding.btnCommit.setSelected(true);
                        mBinding.btnCommit.setEnabled(true);
                        checkButtonEnabled();
                    } else {
                        mBinding.btnCommit.setSelected(false);
                        mBinding.btnCommit.setEnabled(false);
                    }
                } else {
                    mBinding.btnCommit.setSelected(true);
                    mBinding.btnCommit.setEnabled(true);
                    checkButtonEnabled();
                }
            }
        });

    }

    private void showTimePickerView() {
        if (mTimePickerView == null) {
            // The callback writes the date in Constant.DATE_FORMAT_YYMMDD, the same format parsed
            // below, so the picker reopens on the last chosen date.
            mTimePickerView = OptionsPickerDialog.create(this, (date, v) -> {//选中事件回调
                //选择后展示
                mBinding.tvBirth.setTextColor(ContextCompat.getColor(this, R.color.pressure_color_262626));
                mBinding.tvBirth.setText(TimeUtils.date2String(date, Constant.DATE_FORMAT_YYMMDD));
            });
        }
        // The picker opens on the birthday currently shown in the text view.
        String timeOld = mBinding.tvBirth.getText().toString().trim();
        Calendar calendar = Calendar.getInstance();
        Date mDate = TimeUtils.string2Date(timeOld, Constant.DATE_FORMAT_YYMMDD);
        calendar.setTime(mDate);
        mTimePickerView.setDate(calendar);
        mTimePickerView.show();
    }

    /**
     * Only afterTextChanged acts: it re-validates the form.
     */
    class MyTextWatch implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }


        @Override
        public void afterTextChanged(Editable s) {
            checkButtonEnabled();
        }
    }

    /**
     * Checks run in order, and the first failing rule disables the button and returns false. For
     * example, a tourist with name "Ann", a birthday and an empty email fails the third rule,
     * while a registered user with the same values passes, because an empty email is skipped by
     * the last rule.
     */
    private boolean checkButtonEnabled() {
        if (TextUtils.isEmpty(mBinding.edtName.getText().toString())) {
            mBinding.btnCommit.setSelected(false);
            mBinding.btnCommit.setEnabled(false);
            return false;
        }
        if (TextUtils.isEmpty(mBinding.tvBirth.getText().toString())) {
            mBinding.btnCommit.setSelected(false);
            mBinding.btnCommit.setEnabled(false);
            return false;
        }
        if (UserManager.getInstance().isTouristLogin()) {
            if (TextUtils.isEmpty(mBinding.edtEmail.getText().toString())) {
                mBinding.btnCommit.setSelected(false);
                mBinding.btnCommit.setEnabled(false);
                return false;
            }
        }
        if (!TextUtils.isEmpty(mBinding.edtEmail.getText().toString())) {
            if (!RegexUtils.isEmail(mBinding.edtEmail.getText().toString())) {
                mBinding.btnCommit.setSelected(false);
                mBinding.btnCommit.setEnabled(false);
                return false;
            }

        }
        mBinding.btnCommit.setSelected(true);
        mBinding.btnCommit.setEnabled(true);
        return true;
    }

    /**
     * 设置默认信息
     */
    private void setUserInfo() {
        // Nothing is prefilled when no user is cached; the branch also reads mUserInfo.
        if (UserManager.getInstance().getUserInfo() != null) {
            mBinding.edtName.setText(UserManager.getInstance().getUserInfo().getNick_name());
            if (!TextUtils.isEmpty(mUserInfo.getBirthday())) {
                mBinding.tvBirth.setText(mUserInfo.getBirthday());
            }
            if (!TextUtils.isEmpty(mUserInfo.getT_email())) {
                mBinding.edtEmail.setText(mUserInfo.getT_email());
            } else {
                // With no email on the profile, login type 5 falls back to the "email" value saved
                // in SPUtils.
                if (UserManager.getInstance().getUserInfo().getLogin_type() == 5) {
                    String email = SPUtils.getInstance().getString("email");
                    if (!TextUtils.isEmpty(email)) {
                        mBinding.edtEmail.setText(email);
                    }
                }
            }
            mGender = mUserInfo.getGender();
            // Any gender other than 2, such as 0, is treated as 1.
            if (mGender != 2) {
                mGender = 1;
            }
            mBinding.ivGender.setGender(mGender);
            //初始化头像数据
            if (UserManager.getInstance().getUserInfo().getAvatar() != null && !"".equals(UserManager.getInstance().getUserInfo().getAvatar())) {
                if (DecimalUtil.isNum(UserManager.getInstance().getUserInfo().getAvatar())) {
                    // 本地头像
                    UserManager.getInstance().getUserInfo().getAvatar();
                    // For example, avatar "3" gives index 2; an index outside the array yields
                    // resource id 0.
                    int currPosition = Integer.parseInt(UserManager.getInstance().getUserInfo().getAvatar());
                    int resourceId = headerIcons.getResourceId(currPosition - 1, 0);
                    mBinding.ivUpload.setImageResource(resourceId);
                } else {
                    ImageConfig config = new ImageConfig.Builder()
                            .url(UserManager.getInstance().getUserInfo().getAvatar())
                            .into(mBinding.ivUpload)
                            .placeholder(UserManager.getInstance().getUserInfo().getGender() == 2 ? R.mipmap.pressure_ic_default_user_women : R.mipmap.pressure_ic_default_user_man)
                            .error(UserManager.getInstance().getUserInfo().getGender() == 2 ? R.mipmap.pressure_ic_default_user_women : R.mipmap.pressure_ic_default_user_man)
                            .setCircle()
                            .build();
                    ImageLoader.getInstance().display(this, config);
                }
            } else {
                mBinding.ivUpload.setImageResource(UserManager.getInstance().getUserInfo().getGender() == 2 ? R.mipmap.pressure_ic_default_user_women : R.mipmap.pressure_ic_default_user_man);
            }
        }

    }

    private void updateInfo() {
        // Trimmed values are kept in fields so that onNext can copy them into the cached user.
        mGender = mBinding.ivGender.getGender();
        mName = mBinding.edtName.getText().toString().trim();
        mEmail = mBinding.edtEmail.getText().toString().trim();
        mBirth = mBinding.tvBirth.getText().toString().trim();
        ReqUpdateInfo reqUpdateInfo = new ReqUpdateInfo();
        reqUpdateInfo.setGender(mGender);
        reqUpdateInfo.setNick_name(mName);
        reqUpdateInfo.setBirthday(mBirth);
        reqUpdateInfo.setEmail(mEmail);
        // The user id is sent only when a cached user exists.
        if (mUserInfo != null) {
            reqUpdateInfo.setUserid(mUserInfo.getUserid());
        }
        ReqSign reqSign = new ReqSign();
        String signEncoder = null;
        try {
            // The request JSON is DES-encrypted and Base64-encoded into reqSign; on an exception
            // the trace is printed, the sign stays unset and the request below is still sent.
            signEncoder = DESUtil.jdkBase64String(DESUtil.desEncrypt(reqUpdateInfo.toJson().getBytes(), "DES_KEY_PLACEHOLDER", "utf-8"));
            DESUtil.desDecrypt(DESUtil.jdkBase64Decoder(signEncoder), "DES_KEY_PLACEHOLDER", "utf-8");
            reqSign.setSign(signEncoder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body comes from reqUpdateInfo, and the stream is bound until DESTROY so callbacks
        // stop once the activity is destroyed.
        PressureApiService.Factory
                .create()
                .updateInfo(reqUpdateInfo.toRequestBody())
                .compose(RxSchedulers.compose(this, bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new PressureAPIObserver(this, new PressureAPICallback<Object>() {
                    @Override
                    public void onError(Throwable t) {
                        // Failures are only logged; the user stays on this screen with the form
                        // intact.
                        AnkeLog.e(t.toString());
                    }

                    @Override
                    public void onNext(Object obj) {
                        showToast(R.string.pressure_text_modify_user_info_tips);
                        // The cached user is updated only when member_number is 0; it is marked as
                        // not registering and stored again through login.
                        if (UserManager.getInstance().getMember_number() == 0) {
                            mUserInfo.setNick_name(mName);
                            mUserInfo.setBirthday(mBirth);
                            mUserInfo.setGender(mGender);
                            mUserInfo.setEmail(mEmail);
                            mUserInfo.setRegister(false);
                            UserManager.getInstance().login(mUserInfo);
                        }

                        // Listeners subscribed with the tag "updateUserInfo" receive the user
                        // object after every successful save.
                        EventBus.getDefault().post(mUserInfo, "updateUserInfo");

                        // The event name depends on the login kind; a user who is neither tourist
                        // nor logged in logs nothing.
                        if (UserManager.getInstance().isTouristLogin()) {
                            PressureUtil.setFirebaseAnalytics(SetUserInfoActivity.this, "T_Info_Save");
                        } else if (UserManager.getInstance().isLogin()) {
                            PressureUtil.setFirebaseAnalytics(SetUserInfoActivity.this, "F_Info_Save");
                        }

                        // The main screen is opened before this screen finishes, so it is not left
                        // on the back stack.
                        openActivity(MainActivity.class);
                        finish();

                    }
                }));
    }

    @Override
    public void onBackPressed() {
        // Back always opens the main screen first, then the default back handling finishes this
        // screen.
        openActivity(MainActivity.class);
        super.onBackPressed();
    }

    @Override
    public void confirm(PhotoInfo info) {
    }

}
