/*
 * Displays a blood-pressure reading as "systolic/diastolic" in a dialog with the full-screen
 * theme. showDialog fills the text and shows the dialog, and a tap anywhere on the root view
 * dismisses it.
 */
package com.garsavel.blood.pressure.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.databinding.PressureLayoutQuestionBinding;
import com.calrovia.plugin.ble.data.bpm.LSBloodPressure;

public class QuestionDialog extends Dialog {

    private PressureLayoutQuestionBinding mBinding;

    public QuestionDialog(@NonNull Context context) {
        this(context, R.style.Pressure_Full_Dialog);
    }

    public QuestionDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pressure_layout_question, null, false);

        setContentView(mBinding.getRoot());
        // The whole content view acts as a close target; no button is needed.
        mBinding.getRoot().setOnClickListener(v -> dismiss());
    }

    public void showDialog(LSBloodPressure lsBloodPressure) {
        // The two values are joined by string concatenation; a reading of 120 and 80 shows
        // "120/80".
        mBinding.tvValue.setText(lsBloodPressure.getSystolic() + "/" + lsBloodPressure.getDiastolic());
        show();
    }
}
