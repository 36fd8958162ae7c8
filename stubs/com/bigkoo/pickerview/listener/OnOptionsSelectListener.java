// Stand-in for Android-PickerView (com.bigkoo.pickerview), which is not served: told the picked
// index of each wheel when the submit button of an OptionsPickerView is tapped.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
