/*
 * Shows a modal confirm dialog whose layout is inflated through data binding. Callers set the
 * title, button text and an optional callback, then call showDialog, which wires both buttons and
 * shows the dialog. Back presses and outside touches don't close it, so the user closes it with
 * the buttons.
 */
package cn.oblenix.common.core.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import cn.oblenix.common.R;
import cn.oblenix.common.databinding.AnkeDialogConfirmBinding;

public class ConfirmDialog extends Dialog {
    private SaveCallback mCallback;
    private AnkeDialogConfirmBinding mBinding;

    public ConfirmDialog(Context context) {
        this(context, R.style.Anke_Full_Dialog);
    }

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The null parent is used because the inflated root becomes the whole content view on the
        // next line.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.anke_dialog_confirm, null, false);
        setContentView(mBinding.getRoot());
        initEvent();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initEvent() {

    }

    public void setTitle(String text) {
        mBinding.tvTitle.setText(text);
    }

    public void setBtnText(String text) {
        mBinding.tvOk.setText(text);
    }

    public void showDialog() {
        // Calling again while the dialog is visible returns early, so the listeners aren't
        // re-bound and show isn't repeated.
        if (isShowing()) return;
        // The lambda reads mCallback at click time, so a callback set after showDialog still runs;
        // with none set, OK just closes the dialog.
        mBinding.tvOk.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onOkClick();
            }
            cancel();
        });
        mBinding.tvCancel.setOnClickListener(v -> {
            cancel();
        });
        show();
    }

    public void setCallback(SaveCallback callback) {
        mCallback = callback;
    }

    public interface SaveCallback {
        void onOkClick();
    }
}
