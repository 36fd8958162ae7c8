/*
 * Lets the user edit one family member's profile (name, gender, birthday, email and avatar) and
 * saves it to the server. initData picks the member from the logged-in user's member list by the
 * extra index. initView fills the form from that member and sets the commit button's state, and
 * the watchers in initEvent keep that state current as the fields change. On commit, a photo
 * picked from the gallery is first uploaded to storage and its URL becomes the avatar; otherwise
 * updateInfo sends the form straight away. A successful save refreshes the stored user, posts an
 * "updateMemberInfo" event and returns to MainActivity.
 */
package com.garsavel.blood.pressure.feature.mine;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cn.oblenix.common.core.module.imageloader.ImageConfig;
import cn.oblenix.common.core.module.imageloader.ImageLoader;
import cn.oblenix.common.core.module.network.RxSchedulers;
import cn.oblenix.common.core.util.AnkeLog;
import cn.oblenix.common.core.util.RegexUtils;
import cn.oblenix.common.core.util.SPUtils;
import cn.oblenix.common.core.util.TimeUtils;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.config.Constant;
import com.garsavel.blood.pressure.customview.GlideEngine;
import com.garsavel.blood.pressure.customview.MyInputFilter;
import com.garsavel.blood.pressure.customview.PictureStyle;
import com.garsavel.blood.pressure.customview.dialog.ChoosePhotoDialog;
import com.garsavel.blood.pressure.customview.dialog.OptionsPickerDialog;
import com.garsavel.blood.pressure.databinding.PressureActivitySetMemberInfoBinding;
import com.garsavel.blood.pressure.feature.mainpage.MainActivity;
import com.garsavel.blood.pressure.module.network.PressureAPICallback;
import com.garsavel.blood.pressure.module.network.PressureAPIObserver;
import com.garsavel.blood.pressure.module.network.entity.request.ReqMemberInfo;
import com.garsavel.blood.pressure.module.network.entity.response.MemberInfo;
import com.garsavel.blood.pressure.module.network.entity.response.PhotoInfo;
import com.garsavel.blood.pressure.module.network.entity.response.UserDetailInfo;
import com.garsavel.blood.pressure.module.network.service.PressureApiService;
import com.garsavel.blood.pressure.utils.AWSUtils;
import com.garsavel.blood.pressure.utils.DecimalUtil;
import com.garsavel.blood.pressure.utils.PressureUtil;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SetMemberInfoActivity extends KeepBaseActivity implements ChoosePhotoDialog.ConfirmListener {

    private TimePickerView mTimePickerView;
    private PictureStyle mPictureStyle;
    private PictureWindowAnimationStyle mWindowAnimationStyle;
    /**
     * Index into the logged-in user's member list; it also numbers the default name, so index 0
     * shows "User1".
     */
    private int member_number = 0;
    /**
     * Holds the gender read from the gender view only when updateInfo builds the request; the four
     * fields below are likewise filled just before sending.
     */
    private int mGender = 1;
    private String mName;
    private String mEmail;
    private String mBirth;
    private ChoosePhotoDialog mChoosePhotoDialog;
    /**
     * A type of 1 hides the toolbar, makes onBackPressed do nothing, and logs the "Info" analytics
     * events in place of any others tied to type.
     */
    private int mType;
    /**
     * Position 1 or 2 selects which "Use1"/"Use2" analytics event is logged on open and on save;
     * other values log none.
     */
    private int mPosition;

    /**
     * Avatar value sent on save: a 1-based index string into headerIcons for a preset icon, the
     * storage URL after an upload, or empty when neither has been set.
     */
    private String avatar = "";

    /**
     * Non-null once a gallery image has been picked; commit then uploads that file before saving
     * instead of saving directly.
     */
    private LocalMedia localMedia = null;
    private PressureActivitySetMemberInfoBinding mBinding;
    /**
     * Preset avatar icons, looked up by the numeric avatar minus one.
     */
    private TypedArray headerIcons;
    private UserDetailInfo.Member member_info;

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData() {
        // Without extras all three values stay 0, so the first member is edited, the toolbar shows
        // and no position event is logged.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            member_number = extras.getInt("member_info_number", 0);
            mType = extras.getInt("type",0);
            mPosition = extras.getInt("position", 0);
        }

        headerIcons = getResources().obtainTypedArray(R.array.pressure_user_image);
        // Throws if the index is outside the member list, so callers must pass a valid member
        // index.
        member_info = UserManager.getInstance().getUserInfo().getMember_list().get(member_number);
        mWindowAnimationStyle = PictureWindowAnimationStyle.ofCustomWindowAnimationStyle(
                R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        mPictureStyle = new PictureStyle(this);
    }

    @Override
    protected void initView() {

        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_set_member_info);
        setTitleCenter(Gravity.CENTER);
        if (mType == 1){
            mBinding.inToolbar.setVisibility(View.GONE);
        }else {
            mBinding.inToolbar.setVisibility(View.VISIBLE);
        }
        setToolBarTitle(getString(R.string.pressure_text_personal_info));
        mBinding.edtEmail.setFilters(new InputFilter[]{new MyInputFilter(), new InputFilter.LengthFilter(60)});
        // Tourists cannot change the avatar or the name; checkButtonEnabled also makes the email
        // required for them.
        if (UserManager.getInstance().isTouristLogin()){
            mBinding.ivUpload.setEnabled(false);
            mBinding.ivEdit.setVisibility(View.GONE);
            mBinding.edtName.setEnabled(false);
            mBinding.edtName.setTextColor(getColor(R.color.anke_color_b8b8b8));
        }else {
            mBinding.ivUpload.setEnabled(true);
            mBinding.ivEdit.setVisibility(View.VISIBLE);
            mBinding.edtName.setEnabled(true);
        }

        // Filling the fields must come before checkButtonEnabled, which reads them to decide the
        // button state.
        setUserInfo();

        checkButtonEnabled();

        // The analytics prefix is T for a tourist and F for a logged-in user; if neither check
        // passes, nothing is logged.
        if (mType == 1){
            if (UserManager.getInstance().isTouristLogin()){
                PressureUtil.setFirebaseAnalytics(this,"T_Info");
            }else if (UserManager.getInstance().isLogin()){
                PressureUtil.setFirebaseAnalytics(this,"F_Info");
            }
        }
        if (mPosition == 1){
            if (UserManager.getInstance().isTouristLogin()){
                PressureUtil.setFirebaseAnalytics(this,"T_Mine_Use1_Modify_Info");
            }else if (UserManager.getInstance().isLogin()){
                PressureUtil.setFirebaseAnalytics(this,"F_Mine_Use1_Modify_Info");
            }
        }else if (mPosition == 2){
            if (UserManager.getInstance().isTouristLogin()){
                PressureUtil.setFirebaseAnalytics(this,"T_Mine_Use2_Modify_Info");
            }else if (UserManager.getInstance().isLogin()){
                PressureUtil.setFirebaseAnalytics(this,"F_Mine_Use2_Modify_Info");
            }
        }
    }

    // Gender 2 is shown as female, anything else as male
    private void setUserInfo() {
        // A missing or empty nickname falls back to "User" plus the 1-based member number.
        if (member_info.getNick_name() != null && !"".equals(member_info.getNick_name())) {
            mBinding.edtName.setText(member_info.getNick_name());
        } else {
            mBinding.edtName.setText("User"+ (member_number + 1));
        }

        if (member_info.getAvatar() != null && !"".equals(member_info.getAvatar())) {
            // A numeric avatar is a preset: "3" maps to index 2 of headerIcons. Only in this case
            // is avatar copied into the field, so any other stored avatar is replaced by an empty
            // value if the user saves without choosing a new one.
            if (DecimalUtil.isNum(member_info.getAvatar())) {
                avatar = member_info.getAvatar();
                int index = Integer.parseInt(member_info.getAvatar()) - 1;
                // getResourceId returns 0 when the index has no resource.
                int resId = headerIcons.getResourceId(index, 0);
                mBinding.ivUpload.setImageResource(resId);
            } else {
                ImageLoader.getInstance().display(this,new ImageConfig.Builder()
                        .url(member_info.getAvatar())
                        .into(mBinding.ivUpload)
                        .placeholder(member_info.getGender() == 2 ? R.mipmap.pressure_ic_default_user_women : R.mipmap.pressure_ic_default_user_man)
                        .error(member_info.getGender() == 2 ? R.mipmap.pressure_ic_default_user_women : R.mipmap.pressure_ic_default_user_man)
                        .setCircle()
                        .build());
            }
        }else {
            mBinding.ivUpload.setImageResource(member_info.getGender() == 2 ? R.mipmap.pressure_ic_default_user_women : R.mipmap.pressure_ic_default_user_man);

        }

        // Without a stored birthday the text stays as the layout sets it, which checkButtonEnabled
        // treats as missing if empty.
        if (member_info.getBirthday() != null && !"".equals(member_info.getBirthday())) {
            mBinding.tvBirth.setText(member_info.getBirthday());
        }

        if (member_info.getGender() == 2) {
            mBinding.ivGender.setGender(2);
        } else {
            mBinding.ivGender.setGender(1);
        }

        // The member's own email wins; only when it is empty and the login type is 5 is the email
        // saved in SPUtils used.
        if (!TextUtils.isEmpty(member_info.getT_email())) {
            mBinding.edtEmail.setText(member_info.getT_email());
        } else if (UserManager.getInstance().getUserInfo().getLogin_type() == 5){
            String email = SPUtils.getInstance().getString("email");
            if (!TextUtils.isEmpty(email)){
                mBinding.edtEmail.setText(email);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves localMedia as it was, so an earlier pick is still uploaded on
        // commit.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first selected image is used, shown from its compressed path (its own
                // file where the picker left it uncompressed, as a GIF)
                localMedia = selectList.get(0);
                ImageLoader.getInstance().display(this,new ImageConfig.Builder()
                        .url(PressureUtil.getPickedImagePath(localMedia))
                        .into(mBinding.ivUpload)
                        .setCircle()
                        .build());
            }
        }
    }

    /**
     * Shows the loading dialog, uploads the file under a key from AWSUtils, and on success builds
     * the avatar URL from the returned key and saves. On failure it hides the dialog and toasts,
     * leaving avatar unchanged.
     */
    private void uploadPic(File file) {
        if (file == null) return;
        showLoadingDialog();
        AWSUtils.uploadFile(file,
                AWSUtils.getChatImageKey(file), result -> {
                    avatar = "https://storage.example/public/" + result.getKey();
                    updateInfo();
                }, error -> {
                    dismissLoadingDialog();
                    showToast("Sorry, upload failed ,please try again!");
                });
    }

    @Override
    protected void initEvent() {
        mBinding.constraintBirth.setOnClickListener(view -> showTimePickerView());
        // The picked file is read from the same path used for the preview, so what is shown is
        // what gets uploaded.
        mBinding.btnCommit.setOnClickListener(view -> {
            if (localMedia == null) {
                updateInfo();
            } else {
                uploadPic(new File(PressureUtil.getPickedImagePath(localMedia)));
            }
        });
        mChoosePhotoDialog = new ChoosePhotoDialog(this);
        mChoosePhotoDialog.setConfirmListener(this);
        // The default man/woman icon follows the gender toggle only when no gallery image is
        // picked and the member has no stored avatar.
        mBinding.ivGender.setCalcBack(gender -> {
            if (localMedia == null && TextUtils.isEmpty(member_info.getAvatar()))
                mBinding.ivUpload.setImageResource(gender == 2 ? R.mipmap.pressure_ic_default_user_women : R.mipmap.pressure_ic_default_user_man);
        });
        mBinding.ivUpload.setOnClickListener(view -> {
            // Compression is on at quality 70, which gives each picked image (but one the picker
            // leaves uncompressed, as a GIF) the compressed path that the preview and the upload
            // both use.
            PictureSelector.create(SetMemberInfoActivity.this)
                    .themeStyle(R.style.picture_WeChat_style)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isWeChatStyle(true)
                    .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
                    .isCompress(true)
                    .compressQuality(70)
                    .imageSpanCount(3)
                    .setPictureStyle(mPictureStyle.getmPictureParameterStyle())
                    .setPictureCropStyle(mPictureStyle.getmCropParameterStyle())
                    .setPictureWindowAnimationStyle(mWindowAnimationStyle)
                    .selectionMode(PictureConfig.SINGLE)
                    .forResult(PictureConfig.CHOOSE_REQUEST);

        });

        mBinding.edtName.addTextChangedListener(new MyTextWatch());
        mBinding.edtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The icon and error line mark the email as right or wrong, and the block below
                // then sets the button. An empty field is accepted here and its error line and
                // icon are cleared, while a non-empty invalid email always disables the button.
                if (!RegexUtils.isEmail(mBinding.edtEmail.getText().toString().trim())) {
                    Drawable drawable= ContextCompat.getDrawable(SetMemberInfoActivity.this, R.mipmap.pressure_ic_email_error);
                    mBinding.edtEmail.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    mBinding.tvEmailError.setVisibility(View.VISIBLE);
                } else {
                    Drawable drawable= ContextCompat.getDrawable(SetMemberInfoActivity.this, R.mipmap.pressure_ic_email_right);
                    mBinding.edtEmail.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    mBinding.tvEmailError.setVisibility(View.GONE);
                }
                if (!RegexUtils.isEmail(mBinding.edtEmail.getText().toString().trim())){
                    if (TextUtils.isEmpty(mBinding.edtEmail.getText().toString().trim())){
                        mBinding.edtEmail.clearComposingText();
                        mBinding.edtEmail.setCompoundDrawablesWithIntrinsicBounds( null, null, null, null);
                        mBinding.tvEmailError.setVisibility(View.GONE);
                        // Enabling first and then calling checkButtonEnabled lets the name,
                        // birthday and tourist-email rules still disable the button.
                        mBinding.btnCommit.setSelected(true);
                        mBinding.btnCommit.setEnabled(true);
                        checkButtonEnabled();
                    }else {
                        mBinding.btnCommit.setSelected(false);
                        mBinding.btnCommit.setEnabled(false);
                    }
                }else {
                    mBinding.btnCommit.setSelected(true);
                    mBinding.btnCommit.setEnabled(true);
                    checkButtonEnabled();
                }

            }
        });
    }

    /**
     * The picker is built once and reused. On each open it is seeded with the date currently
     * shown, parsed with the same format used to write it, so the dialog starts on the chosen
     * birthday.
     */
    private void showTimePickerView() {
        if (mTimePickerView == null)
            mTimePickerView = OptionsPickerDialog.create(this, (date, view) -> {
                mBinding.tvBirth.setTextColor(ContextCompat.getColor(this, R.color.pressure_color_262626));
                String dateStr = TimeUtils.date2String(date, Constant.DATE_FORMAT_YYMMDD);
                mBinding.tvBirth.setText(dateStr);
            });
        String dateStr = mBinding.tvBirth.getText().toString().trim();
        Calendar instance = Calendar.getInstance();
        instance.setTime(TimeUtils.string2Date(dateStr,Constant.DATE_FORMAT_YYMMDD));
        mTimePickerView.setDate(instance);
        mTimePickerView.show();
    }

    /**
     * Rechecks the commit button after every change to the name.
     */
    class MyTextWatch implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            checkButtonEnabled();
        }
    }

    /**
     * Checks in order: a non-blank name, a non-empty birthday, an email when the user is a
     * tourist, and a valid format for any non-empty email. The first failure disables and
     * deselects the button and returns false; if all pass, the button is enabled and selected.
     */
    private boolean checkButtonEnabled() {

        if (TextUtils.isEmpty(mBinding.edtName.getText().toString().trim())) {
            mBinding.btnCommit.setSelected(false);
            mBinding.btnCommit.setEnabled(false);
            return false;
        }
        if (TextUtils.isEmpty(mBinding.tvBirth.getText().toString())) {
            mBinding.btnCommit.setSelected(false);
            mBinding.btnCommit.setEnabled(false);
            return false;
        }
        // Unlike the name, the email is tested without trimming here, so a field holding only
        // spaces counts as non-empty and then fails the format check.
        if (UserManager.getInstance().isTouristLogin() && TextUtils.isEmpty(mBinding.edtEmail.getText().toString())) {
            mBinding.btnCommit.setSelected(false);
            mBinding.btnCommit.setEnabled(false);
            return false;

        }else if (!TextUtils.isEmpty(mBinding.edtEmail.getText().toString()) && !RegexUtils.isEmail(mBinding.edtEmail.getText().toString())){
            mBinding.btnCommit.setSelected(false);
            mBinding.btnCommit.setEnabled(false);
            return false;
        }
        mBinding.btnCommit.setSelected(true);
        mBinding.btnCommit.setEnabled(true);
        return true;
    }

    /**
     * A preset chosen in the dialog only changes the avatar field and the image; localMedia is not
     * cleared, so a gallery image picked earlier is still uploaded on commit and replaces this
     * choice.
     */
    @Override
    public void confirm(PhotoInfo info) {
        avatar = info.getUid();
        setUser_head();
    }

    private void setUser_head() {
        // The uid must be a numeric string; for example, "5" shows entry 4 of headerIcons.
        int index = Integer.parseInt(avatar) - 1;
        int resId = headerIcons.getResourceId(index, 0);
        mBinding.ivUpload.setImageResource(resId);
    }

    @Override
    public void onBackPressed() {
        // When type is 1, back does nothing, so the screen can only be left by saving.
        if (mType != 1){
            openActivity(MainActivity.class);
            super.onBackPressed();
        }
    }

    /**
     * Reads all fields at send time, so edits made while an upload runs are included. The member
     * is identified by its mid, and avatar is whatever the field holds at that moment.
     */
    private void updateInfo() {
        mGender = mBinding.ivGender.getGender();
        mName = mBinding.edtName.getText().toString().trim();
        mEmail = mBinding.edtEmail.getText().toString().trim();
        mBirth = mBinding.tvBirth.getText().toString().trim();
        ReqMemberInfo info = new ReqMemberInfo();

        info.setGender(mGender);
        info.setNick_name(mName);
        info.setBirthday(mBirth);
        info.setT_email(mEmail);
        info.setAvatar(avatar);

        info.setMid(member_info.getMid());
        PressureApiService.Factory.create()
                .updateMenberInfo(info.toRequestBody())
                .compose(RxSchedulers.compose(this, bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new PressureAPIObserver(SetMemberInfoActivity.this, new PressureAPICallback<MemberInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed save is only logged; the screen stays open with the entered
                        // values.
                        AnkeLog.e(e.toString());
                    }

                    @Override
                    public void onNext(MemberInfo memberInfo) {
                        showToast(R.string.pressure_text_modify_user_info_tips);
                        // The stored user is marked as no longer registering and passed to login
                        // again so that state is kept; listeners for "updateMemberInfo" are then
                        // told to refresh.
                        UserManager.getInstance().getUserInfo().setRegister(false);
                        UserManager.getInstance().login(UserManager.getInstance().getUserInfo());
                        EventBus.getDefault().post(true, "updateMemberInfo");

                        if (mType == 1){
                            if (UserManager.getInstance().isTouristLogin()){
                                PressureUtil.setFirebaseAnalytics(SetMemberInfoActivity.this,"T_Info_Save");
                            }else if (UserManager.getInstance().isLogin()){
                                PressureUtil.setFirebaseAnalytics(SetMemberInfoActivity.this,"F_Info_Save");
                            }
                        }
                        if (mPosition == 1){
                            if (UserManager.getInstance().isTouristLogin()){
                                PressureUtil.setFirebaseAnalytics(SetMemberInfoActivity.this,"T_Mine_Use1_Modify_Info_S");
                            }else if (UserManager.getInstance().isLogin()){
                                PressureUtil.setFirebaseAnalytics(SetMemberInfoActivity.this,"F_Mine_Use1_Modify_Info_S");
                            }
                        }else if (mPosition == 2){
                            if (UserManager.getInstance().isTouristLogin()){
                                PressureUtil.setFirebaseAnalytics(SetMemberInfoActivity.this,"T_Mine_Use2_Modify_Info_S");
                            }else if (UserManager.getInstance().isLogin()){
                                PressureUtil.setFirebaseAnalytics(SetMemberInfoActivity.this,"F_Mine_Use2_Modify_Info_S");
                            }
                        }
                        // Saving always ends on MainActivity, whatever the type or position.
                        openActivity(MainActivity.class);
                        finish();
                    }
                }));
    }
}
