/*
 * Runs the feedback form. The user enters text, an email and an optional order number, and can
 * attach up to three pictures. Picker results in mSelectedPhotos drive the grid paths in
 * mSelectedPath, which end with an "add" placeholder while there is room for more. On commit, any
 * pictures are uploaded one by one. Their URLs are collected by index in photo_map, and once every
 * upload has returned, feedback() sends a single request. The activity closes when the server
 * accepts it. The commit button stays disabled until checkButtonEnabled finds non-empty content
 * and a valid email.
 */
package com.garsavel.blood.pressure.feature.mine;

import android.app.Activity;
import android.content.Intent;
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
import androidx.recyclerview.widget.GridLayoutManager;

import cc.shinichi.library.ImagePreview;

import cn.oblenix.common.core.module.network.RxSchedulers;
import cn.oblenix.common.core.util.AnkeLog;
import cn.oblenix.common.core.util.RegexUtils;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.customview.GlideEngine;
import com.garsavel.blood.pressure.customview.MyInputFilter;
import com.garsavel.blood.pressure.customview.OrderInputFilter;
import com.garsavel.blood.pressure.customview.PictureStyle;
import com.garsavel.blood.pressure.customview.TextWatcherListener;
import com.garsavel.blood.pressure.databinding.PressureActivityFeedbackBinding;
import com.garsavel.blood.pressure.module.network.PressureAPICallback;
import com.garsavel.blood.pressure.module.network.PressureAPIObserver;
import com.garsavel.blood.pressure.module.network.entity.request.ReqFeedback;
import com.garsavel.blood.pressure.module.network.service.PressureApiService;
import com.garsavel.blood.pressure.utils.AWSUtils;
import com.garsavel.blood.pressure.utils.PressureUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述: 用户反馈
 *
 * @ClassName: FeedbackActivity
 */
public class FeedbackActivity extends KeepBaseActivity {

    private static final String TAG = FeedbackActivity.class.getSimpleName();
    private PressureActivityFeedbackBinding mBinding;
    private int type;
    private PictureWindowAnimationStyle mWindowAnimationStyle;
    private PictureStyle mPictureStyle;
    /**
     * Paths shown in the image grid, index-aligned with mSelectedPhotos. The literal "add" marks
     * the add tile and is always the last entry when present.
     */
    private ArrayList<String> mSelectedPath = new ArrayList<>();
    private ImageGridAdapter mImageGridAdapter;
    /**
     * Uploaded image URLs in the same order as mSelectedPhotos. It is filled only after every
     * upload succeeds.
     */
    private List<String> uploadList = new ArrayList<>();
    /**
     * Upload results keyed by photo index, because uploads can finish in any order. Its size
     * reaching the photo count is the signal that all uploads are done.
     */
    private Map<Integer, String> photo_map = new HashMap<>();
    /**
     * Current picker selection. It is passed back to the picker so earlier choices show as
     * preselected.
     */
    private List<LocalMedia> mSelectedPhotos = new ArrayList<>();
    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getInt("type");
        }
        // With no photos chosen yet, the grid starts as just the add tile.
        if (mSelectedPath.size()<3){
            mSelectedPath.add("add");
        }
        mWindowAnimationStyle = PictureWindowAnimationStyle.ofCustomWindowAnimationStyle(R.anim.picture_anim_up_in,
                R.anim.picture_anim_down_out);
        mPictureStyle = new PictureStyle(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_feedback);

        // Email input is limited to 60 characters, and the order input below to 19. Both also pass
        // through their own filters.
        mBinding.edtEmail.setFilters(new InputFilter[]{new MyInputFilter(), new InputFilter.LengthFilter(60)});

        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.pressure_text_feedback));
        mBinding.edtOrder.setFilters(new InputFilter[]{new OrderInputFilter(), new InputFilter.LengthFilter(19)});
        mBinding.rvImg.setLayoutManager(new GridLayoutManager(this, 3));
        mImageGridAdapter = new ImageGridAdapter(R.layout.pressure_item_image_grid, mSelectedPath);
        mBinding.rvImg.setAdapter(mImageGridAdapter);
        if (UserManager.getInstance().getCurrentMember() != null) {
            // A logged-in user whose member record has no email gets the account email instead.
            // Otherwise the member's own email, which may be empty, is prefilled.
            if (UserManager.getInstance().isLogin() && TextUtils.isEmpty(UserManager.getInstance().getCurrentMember().getT_email())) {
                mBinding.edtEmail.setText(UserManager.getInstance().getUserInfo().getEmail());
            } else {
                mBinding.edtEmail.setText(UserManager.getInstance().getCurrentMember().getT_email());
            }
        }
        // Tourist and full logins are tracked as separate analytics events. Any other state sends
        // nothing.
        if (UserManager.getInstance().isTouristLogin()) {
            PressureUtil.setFirebaseAnalytics(this, "T_Mine_Feedback");
        } else if (UserManager.getInstance().isLogin()) {
            PressureUtil.setFirebaseAnalytics(this, "F_Mine_Feedback");
        }
    }

    @Override
    protected void initEvent() {
        // Each update from the watcher is shown in tvNumber and re-evaluates whether commit is
        // allowed.
        mBinding.edtFeedback.addTextChangedListener(new TextWatcherListener(300, new TextWatcherListener.UpdateListener() {
            @Override
            public void update(String text) {
                mBinding.tvNumber.setText(text);
                checkButtonEnabled();
            }
        }));
        mBinding.edtOrder.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the order field clears the error icon and message left by a failed
                // commit check.
                mBinding.edtOrder.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                mBinding.tvOrderError.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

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
                // Email is validated on every change. The field shows an error icon with a
                // message, or a check icon, and the commit button follows the result.
                if (!RegexUtils.isEmail(mBinding.edtEmail.getText().toString().trim())) {
                    Drawable drawable = ContextCompat.getDrawable(FeedbackActivity.this, R.mipmap.pressure_ic_email_error);
                    mBinding.edtEmail.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    mBinding.tvEmailError.setVisibility(View.VISIBLE);
                } else {
                    Drawable drawable = ContextCompat.getDrawable(FeedbackActivity.this, R.mipmap.pressure_ic_email_right);
                    mBinding.edtEmail.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    mBinding.tvEmailError.setVisibility(View.GONE);
                }
                checkButtonEnabled();
            }
        });
        mImageGridAdapter.setOnItemClickListener((adapter, view, position) -> {
            String path = (String) adapter.getData().get(position);
            // Tapping the placeholder opens the picker. Tapping a real image previews it full
            // screen, with download disabled.
            if ("add".equals(path)) {
                selectPhoto();
            } else {
                ImagePreview.getInstance().setContext(FeedbackActivity.this).setImage(path)
                        .setShowDownButton(false)
                        .setEnableDragClose(true).start();
            }
        });
        mImageGridAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_delete) {
                // The size before removal shows whether the placeholder gets re-added. With three
                // photos [a,b,c], deleting b leaves [a,c], then "add" is appended so the size is 3
                // again and one insertion at index 2 is notified. With [a,b,add], deleting a
                // leaves [b,add] and nothing is inserted.
                int size = mSelectedPath.size();
                mSelectedPath.remove(position);
                if (mSelectedPhotos != null && !mSelectedPhotos.isEmpty()) {
                    // A full selection of three has no add tile, so freeing a slot must bring it
                    // back.
                    if (mSelectedPhotos.size() == 3) {
                        mSelectedPath.add("add");
                    }
                    // The photo is removed at the same index as its path, which keeps the two
                    // lists aligned.
                    mSelectedPhotos.remove(position);
                }
                mImageGridAdapter.notifyItemRemoved(position);
                if (mSelectedPath.size() == size) {
                    mImageGridAdapter.notifyItemInserted(size - 1);
                }
            }
        });
        mBinding.btnCommit.setOnClickListener(v -> {

            String trim = mBinding.edtOrder.getText().toString().trim();
            // The order number is optional. If present, it must pass the order-format check, or
            // the commit stops and the error is shown.
            if (!TextUtils.isEmpty(trim)) {
                if (!RegexUtils.isAmazonOrder(trim)) {
                    Drawable drawable = ContextCompat.getDrawable(FeedbackActivity.this, R.mipmap.pressure_ic_email_error);
                    mBinding.edtOrder.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    mBinding.tvOrderError.setVisibility(View.VISIBLE);
                    return;
                } else {
                    Drawable drawable = ContextCompat.getDrawable(FeedbackActivity.this, R.mipmap.pressure_ic_email_right);
                    mBinding.edtOrder.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    mBinding.tvOrderError.setVisibility(View.GONE);
                }
            }
            if (mSelectedPhotos != null && !mSelectedPhotos.isEmpty()) {
                showLoadingDialog();
                // Results from an earlier failed attempt are cleared so counts start from zero.
                // Each photo is uploaded with its index to keep the final URL order.
                uploadList.clear();
                photo_map.clear();
                for (int i = 0; i < mSelectedPhotos.size(); i++) {
                    uploadPic(new File(PressureUtil.getPickedImagePath(mSelectedPhotos.get(i))), i);
                }
            } else {
                feedback();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is applied. A cancelled pick leaves the current
        // selection as is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // onResult Callback
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // The picker result replaces the whole selection rather than adding to it, because
                // the picker was seeded with the previous selection.
                mSelectedPhotos = selectList;
                if (mSelectedPhotos != null) {
                    mSelectedPath.clear();
                    for (LocalMedia media : mSelectedPhotos) {
                        mSelectedPath.add(PressureUtil.getPickedImagePath(media));
                    }
                    // At most three images can be picked, so the add tile appears only while fewer
                    // than three are chosen.
                    if (mSelectedPath.size()<3){
                        mSelectedPath.add("add");
                    }
                    mImageGridAdapter.replaceData(mSelectedPath);
                }
            }
        }
    }

    /**
     * 选择相册
     */
    private void selectPhoto() {
        // Opens the gallery picker with images compressed at quality 70, up to three selections,
        // shown in three columns. The result arrives in onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .themeStyle(R.style.picture_WeChat_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)
                .setPictureUIStyle(PictureSelectorUIStyle.ofNewStyle())
                .isCompress(true)
                .compressQuality(70)
                .setPictureStyle(mPictureStyle.getmPictureParameterStyle())
                .setPictureCropStyle(mPictureStyle.getmCropParameterStyle())
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)
                .maxSelectNum(3)
                .selectionData(mSelectedPhotos)
                .imageSpanCount(3)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 上传图片
     */
    private void uploadPic(File file, int position) {
        // Called once per photo from the commit handler. The shared photo_map gathers the results
        // across all calls.
        String key = AWSUtils.getChatImageKey(file);
        AWSUtils.uploadFile(file, key, result -> {
            String url = "https://uploads.example/public/" + result.getKey();
            photo_map.put(position, url);
            // Only the callback that completes the set builds uploadList in index order and
            // submits. For example, with 3 photos finishing in order 2, 0, 1, the third callback
            // adds the URLs for 0, 1 and 2.
            if (photo_map.size() == mSelectedPhotos.size()) {
                dismissLoadingDialog();
                for (int i = 0; i < mSelectedPhotos.size(); i++) {
                    uploadList.add(photo_map.get(i));
                }
                photo_map.clear();
                feedback();
            }
        }, e -> {
            // If any upload fails, the loading dialog closes and a toast is shown. The form stays
            // open so the user can commit again.
            dismissLoadingDialog();
            showToast(R.string.pressure_upload_error);
        });
    }

    /**
     * Builds the request from the current form. The user id, image URLs and order number are set
     * only when available.
     */
    private void feedback() {
        ReqFeedback feedback = new ReqFeedback();
        if (UserManager.getInstance().getUserInfo() != null) {
            feedback.setUserid(UserManager.getInstance().getUserId());
        }
        feedback.setContent(mBinding.edtFeedback.getText().toString().trim());
        feedback.setEmail(mBinding.edtEmail.getText().toString().trim());
        if (uploadList != null && !uploadList.isEmpty()) {
            feedback.setImage_url(uploadList);
        }
        if (!TextUtils.isEmpty(mBinding.edtOrder.getText().toString().trim())) {
            feedback.setOrder_id(mBinding.edtOrder.getText().toString().trim());
        }
        // The subscription is tied to the activity's DESTROY event, so its callbacks stop once the
        // screen is gone.
        PressureApiService.Factory.create().feedback(feedback.toRequestBody())
                .compose(RxSchedulers.compose(this, bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new PressureAPIObserver<>(this, new PressureAPICallback<Object>() {

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged. The form stays open with its input intact.
                        AnkeLog.e(TAG, e.toString());
                    }

                    @Override
                    public void onNext(Object o) {
                        showToast(R.string.pressure_text_feedback_success);
                        if (UserManager.getInstance().isTouristLogin()) {
                            PressureUtil.setFirebaseAnalytics(FeedbackActivity.this, "T_Mine_Feedback_S");
                        } else if (UserManager.getInstance().isLogin()) {
                            PressureUtil.setFirebaseAnalytics(FeedbackActivity.this, "F_Mine_Feedback_S");
                        }
                        // A second success event is recorded when the feedback included an order
                        // number.
                        if (!TextUtils.isEmpty(mBinding.edtOrder.getText().toString().trim())) {
                            if (UserManager.getInstance().isTouristLogin()) {
                                PressureUtil.setFirebaseAnalytics(FeedbackActivity.this, "T_Mine_Feedback_Order_S");
                            } else if (UserManager.getInstance().isLogin()) {
                                PressureUtil.setFirebaseAnalytics(FeedbackActivity.this, "F_Mine_Feedback_Order_S");
                            }
                        }
                        // Closing the screen after success prevents the same feedback from being
                        // sent twice.
                        finish();
                    }
                }));
    }

    /**
     * Commit is allowed only when the trimmed feedback text is non-empty and the trimmed email
     * passes the email check. The button's enabled state is set to match either way.
     */
    private boolean checkButtonEnabled() {
        if (TextUtils.isEmpty(mBinding.edtFeedback.getText().toString().trim())) {
            mBinding.btnCommit.setEnabled(false);
            return false;
        }
        if (!RegexUtils.isEmail(mBinding.edtEmail.getText().toString().trim())) {
            mBinding.btnCommit.setEnabled(false);
            return false;
        }
        mBinding.btnCommit.setEnabled(true);
        return true;
    }
}
