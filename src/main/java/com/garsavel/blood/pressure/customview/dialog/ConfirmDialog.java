/*
 * Shows a modal prompt with a title and OK and cancel buttons, built from a data-binding layout.
 * The caller sets a SaveCallback and then calls showDialog, which binds both click listeners and
 * shows the dialog. OK runs the callback and closes the dialog. Cancel closes it and logs an
 * analytics event chosen by the login state.
 */
package com.garsavel.blood.pressure.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import cn.oblenix.common.core.util.Utils;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.databinding.PressureDialogConfirmBinding;
import com.garsavel.blood.pressure.utils.PressureUtil;

/**
 * 确认对话框
 *
 */
public class ConfirmDialog extends Dialog {
    private PressureDialogConfirmBinding mBinding;
    private SaveCallback mCallback;

    public ConfirmDialog(Context context) {
        this(context, R.style.Pressure_Full_Dialog);
    }

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pressure_dialog_confirm, null, false);
        mBinding.tvTitle.setText(getContext().getString(R.string.pressure_text_measure_dialog_tips));
        setContentView(mBinding.getRoot());
        initEvent();

        // Back presses and outside taps are ignored, so only the button handlers bound in
        // showDialog can close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setTitle(String content) {
        mBinding.tvTitle.setText(content);
    }

    public void setBtnText(String content) {
        mBinding.tvOk.setText(content);
    }

    public void showDialog() {
        if (isShowing()) {
            return;
        }

        mBinding.tvOk.setOnClickListener(v -> {
            // With no callback set, tapping OK does nothing and the dialog stays open. The
            // callback is read at click time, so setCallback may also be called after showDialog.
            if (mCallback != null) {
                mCallback.onOkClick();
                cancel();
            }
        });

        mBinding.tvCancel.setOnClickListener(v -> {
            cancel();
            // The tourist check runs first, so a tourist session logs the T_ event. A session that
            // is neither tourist nor logged in logs nothing.
            if (UserManager.getInstance().isTouristLogin()) {
                PressureUtil.setFirebaseAnalytics(Utils.getApp(),"T_Measure_Back_F");
            } else if (UserManager.getInstance().isLogin()){
                PressureUtil.setFirebaseAnalytics(Utils.getApp(),"F_Measure_Back_F");
            }
        });

        show();
    }

    private void initEvent() {
    }

    public void setCallback(SaveCallback callback) {
        this.mCallback = callback;
    }

    public interface SaveCallback {
        void onOkClick();
    }
}
