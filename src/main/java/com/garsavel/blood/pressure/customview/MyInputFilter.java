/*
 * Input filter that drops an insertion consisting of exactly one space and lets every other edit
 * through unchanged.
 */
package com.garsavel.blood.pressure.customview;

import android.text.InputFilter;
import android.text.Spanned;

public class MyInputFilter implements InputFilter {


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.equals(" ")) {//不允许输入空格
            return "";
        }
        return null;
    }

}
