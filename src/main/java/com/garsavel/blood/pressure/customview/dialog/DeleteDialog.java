/*
 * Asks the user to confirm deleting a measurement record, reusing the confirm layout with
 * delete-specific title and button text. showDialog captures the record and its list position in
 * the OK listener, so DeleteCallback receives exactly what was passed in. Each time the dialog is
 * shown, it logs an analytics event through the current activity.
 */
package com.garsavel.blood.pressure.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import cn.oblenix.common.core.manager.ActivityManager;
import cn.oblenix.common.core.ui.base.BaseActivity;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.databinding.PressureDialogConfirmBinding;
import com.garsavel.blood.pressure.module.database.entity.RspMeasure;
import com.garsavel.blood.pressure.utils.PressureUtil;

/**
 * 删除测量数据弹框
 *
 */
public class DeleteDialog extends Dialog {
    private PressureDialogConfirmBinding mBinding;
    private DeleteCallback mCallback;

    public DeleteDialog(Context context) {
        this(context, R.style.Pressure_Full_Dialog);
    }

    public DeleteDialog(Context context, int themeResId) {
        super(context, themeResId);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pressure_dialog_confirm, null, false);
        mBinding.tvTitle.setText(getContext().getString(R.string.pressure_text_measure_delete_tips));
        mBinding.tvOk.setText(getContext().getString(R.string.pressure_text_delete));
        setContentView(mBinding.getRoot());
        initEvent();

        // Back presses and outside taps do not close the dialog, so only the buttons can.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setTitle(String content) {
        mBinding.tvTitle.setText(content);
    }

    public void setBtnText(String content) {
        mBinding.tvOk.setText(content);
    }

    public void showDialog(RspMeasure bean, int position) {
        if (isShowing()) {
            return;
        }

        mBinding.tvOk.setOnClickListener(v -> {
            // OK closes the dialog only when a callback is set; otherwise the tap has no effect.
            if (mCallback != null) {
                mCallback.onDeleteClick(bean, position);
                cancel();
            }
        });

        mBinding.tvCancel.setOnClickListener(v -> cancel());
        // This is logged on every showDialog call that gets past the isShowing check, before
        // show(). The current activity must be a BaseActivity for the cast to succeed.
        PressureUtil.setFirebaseAnalytics((BaseActivity) ActivityManager.getInstance().currentActivity(),
                "Home_Measuring_Suc_Select_Close_Cancel");

        show();
    }

    private void initEvent() {
    }

    public void setCallback(DeleteCallback callback) {
        this.mCallback = callback;
    }

    public interface DeleteCallback {
        void onDeleteClick(RspMeasure bean, int position);
    }
}
