// Stand-in for Android-PickerView (com.bigkoo.pickerview), which is not served: the settings a
// picker builder collects and the picker views read. Text sizes are in sp.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public final Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;

    public String textContentCancel;
    public String textContentSubmit;
    public String textContentTitle;
    public int textSizeSubmitCancel = 17;
    public int textSizeContent = 18;
    public int textColorCancel = 0xFF057DFF;
    public int textColorConfirm = 0xFF057DFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = Color.WHITE;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int dividerColor = 0xFFD5D5D5;
    /** Row height as a multiple of the text size. */
    public float lineSpacingMultiplier = 1.6f;
    public boolean cyclic;
    public boolean isDialog;

    public Calendar startDate;
    public Calendar endDate;
    public String labelYear = "";
    public String labelMonth = "";
    public String labelDay = "";

    public PickerOptions(Context context) {
        this.context = context;
    }
}
