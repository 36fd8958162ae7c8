/*
 * Asks the user to confirm deleting a tag list item. The item and its position are captured in the
 * OK listener, so DeleteCallback gets back what showDialog received.
 */
package com.garsavel.blood.pressure.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.databinding.PressureDialogMeasureDeleteBinding;
import com.garsavel.blood.pressure.module.network.entity.response.RspTag;

/**
 * 删除测量参数对话框
 *
 */
public class DeleteMeasureDialog extends Dialog {
    private PressureDialogMeasureDeleteBinding mBinding;
    private DeleteCallback mCallback;

    public DeleteMeasureDialog(Context context) {
        this(context, R.style.Pressure_Full_Dialog);
    }

    public DeleteMeasureDialog(Context context, int themeResId) {
        super(context, themeResId);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pressure_dialog_measure_delete, null, false);
        setContentView(mBinding.getRoot());
        initEvent();

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void showDialog(RspTag.ListBean bean, int position) {
        if (isShowing()) {
            return;
        }

        // Unlike the record delete dialog, OK closes the dialog even when no callback is set.
        mBinding.tvOk.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onDeleteClick(bean, position);
            }
            cancel();
        });

        mBinding.tvCancel.setOnClickListener(v -> cancel());

        show();
    }

    private void initEvent() {
    }

    public void setCallback(DeleteCallback callback) {
        this.mCallback = callback;
    }

    public interface DeleteCallback {
        void onDeleteClick(RspTag.ListBean bean, int position);
    }
}
