// Stand-in for Android-PickerView's generated R (the library is not served): its window animation
// style lives in the app's resources, so the id is handed on from the app's R.
package com.bigkoo.pickerview;

public final class R {
    public static final class style {
        public static final int picker_view_slide_anim = com.garsavel.blood.pressure.R.style.picker_view_slide_anim;
    }
}
