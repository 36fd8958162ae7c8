// Stand-in for Android-PickerView (com.bigkoo.pickerview), which is not served: a picker with
// three option wheels; submit reports the index picked on each.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

public class OptionsPickerView extends BasePickerView {
    private final WheelView mWheel1;
    private final WheelView mWheel2;
    private final WheelView mWheel3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        mWheel1 = addWheel();
        mWheel2 = addWheel();
        mWheel3 = addWheel();
    }

    @Override
    protected void returnData(View submitView) {
        // A null listener throws here, unlike the library.
        mPickerOptions.optionsSelectListener.onOptionsSelect(mWheel1.getSelected(), mWheel2.getSelected(),
                mWheel3.getSelected(), submitView);
    }
}
