/*
 * A simple alert dialog with an optional title, message and two buttons, set up entirely through
 * CommonDialogBuilder. The builder holds texts, callbacks and the cancelable flag. build passes
 * the builder to the private constructor, which inflates the layout, hides the parts left empty
 * and wires the buttons. Each button runs its callback, if there is one, and then dismisses the
 * dialog.
 */
package com.garsavel.blood.pressure.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.databinding.PressureDialogCommonBinding;

public class CommonDialog extends Dialog {
    private CommonDialogBuilder mCommonDialogBuilder;
    private PressureDialogCommonBinding mBinding;

    /**
     * Private, so every instance is created through CommonDialogBuilder.build.
     */
    private CommonDialog(@NonNull Context context, CommonDialogBuilder builder) {
        this(context, R.style.Pressure_Full_Dialog, builder);
    }

    /**
     * Texts and visibility are read from the builder once, in initView. The callbacks are looked
     * up again on every click.
     */
    private CommonDialog(@NonNull Context context, int themeResId,CommonDialogBuilder builder) {
        super(context, themeResId);
        mCommonDialogBuilder = builder;
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pressure_dialog_common, null, false);
        setContentView(mBinding.getRoot());
        initView();
        initEvent();
    }

    private void initEvent(){
        // The callback runs before dismiss. The dialog also closes when no callback is set.
        mBinding.tvConfirm.setOnClickListener(view -> {
            if (mCommonDialogBuilder.getOnConfirmClick()!=null){
                mCommonDialogBuilder.getOnConfirmClick().onConfirmClick();
            }
            dismiss();
        });
        mBinding.tvCancel.setOnClickListener(view -> {
            if (mCommonDialogBuilder.getOnCancelClick()!=null){
                mCommonDialogBuilder.getOnCancelClick().onCancelClick();
            }
            dismiss();
        });
    }
    private void initView(){
        // A null or empty title or message hides its view instead of leaving a blank line.
        if (!TextUtils.isEmpty(mCommonDialogBuilder.getTitle())){
            mBinding.tvTitle.setText(mCommonDialogBuilder.getTitle());
        }else {
            mBinding.tvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mCommonDialogBuilder.getContent())){
            mBinding.tvContent.setText(mCommonDialogBuilder.getContent());
        }else {
            mBinding.tvContent.setVisibility(View.GONE);
        }


        // A button is hidden only when it has neither text nor callback. A callback without text
        // gets the default label, so calling only setOnConfirmClick shows the standard confirm
        // string. Given text is used as is.
        if (TextUtils.isEmpty(mCommonDialogBuilder.mConfirmText)&&mCommonDialogBuilder.getOnConfirmClick()==null){
            mBinding.tvConfirm.setVisibility(View.GONE);
        }  else if (TextUtils.isEmpty(mCommonDialogBuilder.mConfirmText)){
            mBinding.tvConfirm.setText(getContext().getString(R.string.pressure_text_confirm));
        }else {
            mBinding.tvConfirm.setText(mCommonDialogBuilder.getConfirmText());
        }

        if (TextUtils.isEmpty(mCommonDialogBuilder.mCancelText)&&mCommonDialogBuilder.getOnCancelClick()==null){
            mBinding.tvCancel.setVisibility(View.GONE);
        }else if (TextUtils.isEmpty(mCommonDialogBuilder.mCancelText)){
            mBinding.tvCancel.setText(getContext().getString(R.string.anke_dialog_cancel));
        } else {
            mBinding.tvCancel.setText(mCommonDialogBuilder.getCancelText());
        }

        // One flag controls both the back key and taps outside the dialog. It defaults to true.
        setCancelable(mCommonDialogBuilder.isCancelEnable());
        setCanceledOnTouchOutside(mCommonDialogBuilder.isCancelEnable());
    }

    /**
     * Skips show when the dialog is already visible.
     */
    public void showDialog() {
        if (isShowing()) {
            return;
        }
        show();
    }

    /**
     * Each setter returns the builder, so calls can be chained before build.
     */
    public static class CommonDialogBuilder{
        private String mConfirmText;
        private String mCancelText;
        private String mTitle;
        private String mContent;
        private boolean mCancelEnable=true;
        private OnConfirmClick mOnConfirmClick;
        private OnCancelClick mOnCancelClick;
        /**
         * The context used to create the dialog in build.
         */
        private Context mContext;

        public CommonDialogBuilder(Context context){
            mContext=context;
        }

        public CommonDialogBuilder setCancelEnable(boolean isEnable){
            mCancelEnable=isEnable;
            return this;
        }

        public CommonDialogBuilder setConfirmText(String confirmText){
            this.mConfirmText=confirmText;
            return this;
        }

        public CommonDialogBuilder setCancelText(String cancelText){
            this.mCancelText=cancelText;
            return this;
        }

        public CommonDialogBuilder setTitle(String title){
            this.mTitle=title;
            return this;
        }

        public CommonDialogBuilder setContent(String content){
            this.mContent=content;
            return this;
        }

        public CommonDialogBuilder setOnConfirmClick(OnConfirmClick confirmClick){
            this.mOnConfirmClick=confirmClick;
            return this;
        }

        public CommonDialogBuilder setOnCancelClick(OnCancelClick cancelClick){
            this.mOnCancelClick=cancelClick;
            return this;
        }

        public Context getContext() {
            return mContext;
        }

        public String getConfirmText() {
            return mConfirmText;
        }

        public String getCancelText() {
            return mCancelText;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getContent() {
            return mContent;
        }

        public OnConfirmClick getOnConfirmClick() {
            return mOnConfirmClick;
        }

        public OnCancelClick getOnCancelClick() {
            return mOnCancelClick;
        }

        public boolean isCancelEnable() {
            return mCancelEnable;
        }

        /**
         * Each call creates a new dialog that keeps a reference to this builder. Changing the
         * builder's callbacks afterwards changes what that dialog's buttons run.
         */
        public CommonDialog build(){
            CommonDialog dialog = new CommonDialog(mContext, this);
            return dialog;
        }
    }

    public interface OnConfirmClick{
        void onConfirmClick();
    }

    public interface OnCancelClick{
        void onCancelClick();
    }
}
