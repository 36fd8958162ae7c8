// Stand-in for Android-PickerView (com.bigkoo.pickerview), which is not served: told the picked
// date when the submit button of a TimePickerView is tapped.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
