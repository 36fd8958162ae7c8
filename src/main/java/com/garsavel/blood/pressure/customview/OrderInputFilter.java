/*
 * Input filter that rejects any insertion containing a character other than an ASCII letter, digit
 * or hyphen, and lets all other edits through unchanged.
 */
package com.garsavel.blood.pressure.customview;

import android.text.InputFilter;
import android.text.Spanned;

import cn.oblenix.common.core.util.RegexUtils;

public class OrderInputFilter implements InputFilter {


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A mixed paste such as "AB 12" is dropped whole rather than stripped of its bad
        // characters.
        if (!RegexUtils.isMatch("^[a-zA-Z0-9-]*?$",source)) {//只允许输入字母、数字和连字符
            return "";
        }
        return null;
    }

}
