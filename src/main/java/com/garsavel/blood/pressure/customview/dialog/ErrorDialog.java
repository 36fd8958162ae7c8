/*
 * Shows a measurement error with a title and hint chosen by an integer type code, anchored near
 * the top of the screen. showDialog fills the texts, binds the close icon and commit button, and
 * then shows the dialog. The close icon reports onErrorCancelClick and cancels. The commit button
 * reports onErrorClick and dismisses. Back presses and outside taps are ignored.
 */
package com.garsavel.blood.pressure.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.databinding.PressureDialogErrorBinding;

/**
 * 测量异常对话框
 *
 */
public class ErrorDialog extends Dialog {
    private PressureDialogErrorBinding mBinding;
    private ErrorCallback mCallback;

    public ErrorDialog(Context context) {
        this(context, R.style.Pressure_Full_Dialog);
    }

    public ErrorDialog(Context context, int themeResId) {
        super(context, themeResId);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pressure_dialog_error, null, false);

        setContentView(mBinding.getRoot());
        // The window attributes are read after setContentView. With Gravity.TOP, params.y is a
        // 250-pixel offset down from the top edge.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = 250;
        window.setAttributes(params);
        window.setGravity(Gravity.TOP);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setCallback(ErrorCallback callback) {
        this.mCallback = callback;
    }

    public void showDialog(int type) {
        if (isShowing()) {
            return;
        }

        // Types 1 to 10 each pick a title and hint pair. Type 6 reuses title 1, and type 7 reuses
        // title 2, each with its own hint. Any other value leaves whatever text the layout or a
        // previous call set.
        if (type == 1) {
            mBinding.tvMeasureError.setText(R.string.pressure_text_measure_error1);
            mBinding.tvMeasureErrorTips.setText(R.string.pressure_text_measure_error_tips1);
        } else if (type == 2) {
            mBinding.tvMeasureError.setText(R.string.pressure_text_measure_error2);
            mBinding.tvMeasureErrorTips.setText(R.string.pressure_text_measure_error_tips2);
        } else if (type == 3) {
            mBinding.tvMeasureError.setText(R.string.pressure_text_measure_error3);
            mBinding.tvMeasureErrorTips.setText(R.string.pressure_text_measure_error_tips3);
        } else if (type == 4) {
            mBinding.tvMeasureError.setText(R.string.pressure_text_measure_error4);
            mBinding.tvMeasureErrorTips.setText(R.string.pressure_text_measure_error_tips4);
        } else if (type == 5) {
            mBinding.tvMeasureError.setText(R.string.pressure_text_measure_error5);
            mBinding.tvMeasureErrorTips.setText(R.string.pressure_text_measure_error_tips5);
        } else if (type == 6) {
            mBinding.tvMeasureError.setText(R.string.pressure_text_measure_error1);
            mBinding.tvMeasureErrorTips.setText(R.string.pressure_text_measure_error_tips6);
        } else if (type == 7) {
            mBinding.tvMeasureError.setText(R.string.pressure_text_measure_error2);
            mBinding.tvMeasureErrorTips.setText(R.string.pressure_text_measure_error_tips7);
        } else if (type == 8) {
            mBinding.tvMeasureError.setText(R.string.pressure_text_measure_error8);
            mBinding.tvMeasureErrorTips.setText(R.string.pressure_text_measure_error_tips8);
        } else if (type == 9) {
            mBinding.tvMeasureError.setText(R.string.pressure_text_measure_error9);
            mBinding.tvMeasureErrorTips.setText(R.string.pressure_text_measure_error_tips9);
        } else if (type == 10) {
            mBinding.tvMeasureError.setText(R.string.pressure_text_measure_error10);
            mBinding.tvMeasureErrorTips.setText(R.string.pressure_text_measure_error_tips10);
        }

        // cancel() also fires any OnCancelListener on this dialog, which the commit button's
        // dismiss() does not.
        mBinding.ivClose.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onErrorCancelClick();
            }
            cancel();
        });

        // The callback is read when the button is tapped, and the dialog closes whether or not a
        // callback is set.
        mBinding.tvCommit.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onErrorClick();
            }
            dismiss();
        });

        show();
    }

    public interface ErrorCallback {
        void onErrorCancelClick();

        void onErrorClick();
    }
}
