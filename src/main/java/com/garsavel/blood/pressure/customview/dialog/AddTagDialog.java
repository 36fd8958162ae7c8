/*
 * A modal dialog that collects one tag name and hands it to an AddCallback. The constructor
 * inflates the layout and wires the character counter. showDialog then attaches the add and cancel
 * handlers and shows the dialog, so set the callback before the user can tap add.
 */
package com.garsavel.blood.pressure.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.customview.TextWatcherListener;
import com.garsavel.blood.pressure.databinding.PressureDialogAddTagBinding;

public class AddTagDialog extends Dialog {
    private PressureDialogAddTagBinding mBinding;
    private AddCallback mCallback;

    public AddTagDialog(@NonNull Context context) {
        this(context, R.style.Pressure_Full_Dialog);
    }

    /**
     * Back-key and outside taps are turned off, so the dialog closes only through the add or
     * cancel buttons.
     */
    public AddTagDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pressure_dialog_add_tag, null, false);
        setContentView(mBinding.getRoot());
        initEvent();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initEvent() {
        // The watcher gets a limit of 15 and writes each value it reports into the counter view.
        mBinding.edtTag.addTextChangedListener(new TextWatcherListener(15, number -> mBinding.tvNumber.setText(number)));
    }

    public void showDialog() {
        if (isShowing()) {
            return;
        }
        // Handlers are attached again on every show. The name is trimmed, so a blank entry only
        // shows the toast. A valid name closes the dialog only when a callback is set.
        mBinding.tvAdd.setOnClickListener(v -> {
            String tagName = mBinding.edtTag.getText().toString().trim();
            if (!TextUtils.isEmpty(tagName)) {
                if (mCallback != null) {
                    mCallback.onAddClick(tagName);
                    cancel();
                }
            } else {
                Toast.makeText(getContext(), "Please enter 1-15 characters", Toast.LENGTH_SHORT).show();
            }


        });
        mBinding.tvCancel.setOnClickListener(v -> cancel());
        show();
    }

    public void setCallback(AddCallback callback) {
        mCallback = callback;
    }

    public interface AddCallback {
        void onAddClick(String tag);
    }

}
