/*
 * Shows a bottom dialog with hour and minute wheels, with the seconds wheel hidden, and reports
 * the choice as an "HH:mm" string. Each wheel indexes a zero-padded label array, so a wheel's
 * value is also the hour or minute number. Value-change listeners keep mValue current, and the
 * confirm button rebuilds it from both wheels before handing it to the listener. A listener set
 * through setListener before confirm is needed for any result to be delivered.
 */
package com.garsavel.blood.pressure.customview.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.databinding.PressureDialogPickerBinding;

public class PickerTimeDialog extends BottomFullDialog {

    private PressureDialogPickerBinding mBinding;
    private String mValue;
    private OnPickerSelectListener mListener;

    public PickerTimeDialog(@NonNull Context context) {
        this(context, R.style.Pressure_Full_Dialog);
        initView(context);
    }

    /**
     * Inflates the layout and wires the wheels during construction, so setDefaultValue and
     * setListener can be called right away.
     */
    public PickerTimeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pressure_dialog_picker, null, false);
        // Only the hour and minute wheels take part in the value.
        mBinding.npvPickerSecond.setVisibility(View.GONE);
        setDialogView(context);

        setContentView(mBinding.getRoot());
    }

    /**
     * 设置对话框内容
     */
    private void setDialogView(Context context) {
        // Indexes below 10 get a leading zero: 7 becomes "07" and 15 stays "15".
        String[] hourData = new String[24];
        for (int i = 0; i < hourData.length; i++) {
            hourData[i] = (i < 10 ? "0" + i : i) + "";
        }

        mBinding.npvPickerHour.setDisplayedValues(hourData);
        // The range 0 to length - 1 matches the label array one to one, so getValue can index
        // hourData and data directly.
        mBinding.npvPickerHour.setMaxValue(hourData.length - 1);
        mBinding.npvPickerHour.setMinValue(0);


        String[] data = new String[60];
        for (int i = 0; i < data.length; i++) {
            data[i] = (i < 10 ? "0" + i : i) + "";
        }

        mBinding.npvPickerMinute.setDisplayedValues(data);
        mBinding.npvPickerMinute.setMaxValue(data.length - 1);
        mBinding.npvPickerMinute.setMinValue(0);

        initDialogEvent(context, hourData, data);
    }

    /**
     * 设置默认值
     */
    public void setDefaultValue(int hour, int minute) {
        // The arguments are wheel indexes, which equal the hour and minute because the labels run
        // from 00 upward.
        mBinding.npvPickerHour.setValue(hour);
        mBinding.npvPickerMinute.setValue(minute);
    }

    /**
     * 初始化对话框事件
     */
    private void initDialogEvent(Context context, String[] hourData, String[] data) {
        // Each listener combines the changed wheel's new value with the other wheel's current
        // value; moving the hour to 9 while the minute shows 5 gives "09:05".
        mBinding.npvPickerHour.setOnValueChangedListener((picker, oldVal, newVal) ->
                mValue = hourData[newVal] + ":" + data[mBinding.npvPickerMinute.getValue()]);

        mBinding.npvPickerMinute.setOnValueChangedListener((picker, oldVal, newVal) ->
                mValue = hourData[mBinding.npvPickerHour.getValue()] + ":" + data[newVal]);

        mBinding.tvConfirm.setOnClickListener(v -> {
            if (mListener != null) {
                // The value is rebuilt at confirm time, so a result exists even if no wheel was
                // moved.
                mValue = hourData[mBinding.npvPickerHour.getValue()] + ":" + data[mBinding.npvPickerMinute.getValue()];
                mListener.onPickerTimeSelected(mValue);
            }
            // The dialog closes whether or not a listener received the value.
            cancel();
        });

        mBinding.tvCancel.setOnClickListener(v -> cancel());
    }

    public void setListener(OnPickerSelectListener listener) {
        mListener = listener;
    }

    public interface OnPickerSelectListener {
        /**
         * 选择回调
         *
         * @param value 选中的时间
         */
        void onPickerTimeSelected(String value);
    }
}
