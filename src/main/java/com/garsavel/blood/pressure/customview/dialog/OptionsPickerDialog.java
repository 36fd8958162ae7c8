/*
 * Builds bottom-anchored picker dialogs from the pickerview library and measures the system
 * navigation bar. The two dialog-mode create overloads configure an options or date picker, then,
 * when the picker owns a Dialog, pin its container and window to the screen bottom with full width
 * and a slide animation. The titled overload only configures colours, sizes and resource-based
 * button text. getNavigationBarHeight returns the system dimension only when checkHasNavigationBar
 * finds the real display larger than the app's usable area. Every member is static and no state is
 * shared, so the calls can be made in any order.
 */
package com.garsavel.blood.pressure.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import cn.oblenix.common.core.ui.base.BaseActivity;

import com.garsavel.blood.pressure.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class OptionsPickerDialog {

    /**
     * 创建一个底部弹出的OptionsPickerView
     */
    public static OptionsPickerView create(Context context, OnOptionsSelectListener onSelectListener) {

        // isDialog(true) makes the picker show inside its own Dialog, which the block below then
        // repositions; the title is empty and the button labels are fixed English text.
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, onSelectListener)
                .setCancelText("Cancel")
                .setTitleText("")
                .setSubmitText("OK")
                .setSubCalSize(14)
                .setSubmitColor(ContextCompat.getColor(context, R.color.pressure_color_5addd0))
                .setCancelColor(ContextCompat.getColor(context, R.color.pressure_color_757575))
                .setTextColorCenter(Color.BLACK)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setDividerColor(ContextCompat.getColor(context, R.color.pressure_color_757575))
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.5f)
                .isDialog(true)
                .build();

        // The repositioning only runs when the picker created a Dialog; otherwise the picker is
        // returned exactly as built.
        Dialog dialog = pickerView.getDialog();
        if (dialog != null) {
            // Full width with content height and BOTTOM gravity keeps the picker flush with the
            // bottom edge of the dialog's container, with no side gaps.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            // Container params alone do not move the window, so the window's own gravity is set to
            // BOTTOM as well; with no window, only the container layout changes.
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

        // The picker is returned without being shown, so the caller decides when to display it.
        return pickerView;
    }

    /**
     * 创建一个底部弹出的TimePickerView
     */
    public static TimePickerView create(BaseActivity context, OnTimeSelectListener onSelectListener) {
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so this lower bound is 1 February 1900, and the
        // time-of-day fields keep the current values from getInstance.
        calendar.set(1900, 1, 1);

        // The current moment is the upper bound, so dates after now cannot be picked.
        Calendar selectedDate = Calendar.getInstance();
        // Cyclic wheels wrap past their ends, and the six empty labels remove the unit suffix from
        // every column.
        TimePickerView pickerView = new TimePickerBuilder(context, onSelectListener)
                .setCancelText("Cancel")
                .setSubmitText("OK")
                .setContentTextSize(18)
                .setTitleText("")
                .isCyclic(true)
                .setSubmitColor(ContextCompat.getColor(context, R.color.pressure_tab_text_selected))
                .setCancelColor(ContextCompat.getColor(context, R.color.pressure_color_757575))
                .setTextColorCenter(Color.BLACK)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setDividerColor(ContextCompat.getColor(context, R.color.pressure_color_757575))
                .setRangDate(calendar, selectedDate)
                .setLabel("", "", "", "", "", "")
                .setLineSpacingMultiplier(2.5f)
                .isDialog(true)
                .build();

        // Same bottom anchoring as the options picker: full-width container, bottom window gravity
        // and slide animation, applied only when a Dialog and window exist.
        Dialog dialog = pickerView.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }

        return pickerView;
    }

    /**
     * 创建一个带标题的OptionsPickerView
     */
    public static OptionsPickerView create(Context context, String title, OnOptionsSelectListener onSelectListener) {

        // No isDialog call and no repositioning here; button text comes from string resources, and
        // the colours are literal ARGB values.
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, onSelectListener)
                .setTitleText(title)
                .setCancelText(context.getString(R.string.anke_dialog_cancel))
                .setSubmitText(context.getString(R.string.anke_dialog_confirm))
                .setSubCalSize(14)
                .setSubmitColor(0xFF2F78FF)
                .setCancelColor(0xFF999999)
                .setTitleBgColor(Color.WHITE)
                .setDividerColor(0xFF000000)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(14)
                .setLineSpacingMultiplier(3)
                .build();

        return pickerView;
    }

    /**
     * getIdentifier returns 0 when the system has no such dimension, so the result is 0 in that
     * case or when no bar is detected; otherwise it is the dimension's size in pixels.
     */
    public static int getNavigationBarHeight(BaseActivity context) {
        int navigationBarHeight = 0;
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0 && checkHasNavigationBar(context)) {
            navigationBarHeight = resources.getDimensionPixelSize(id);
        }

        return navigationBarHeight;
    }

    /**
     * 判断是否存在导航栏：屏幕真实尺寸大于应用可用尺寸时认为存在
     *
     * @param activity 上下文
     * @return 是否存在导航栏
     */
    public static boolean checkHasNavigationBar(BaseActivity activity) {
        // On API levels below 17 getRealMetrics is skipped, so the real size stays 0, both
        // differences are negative and the method returns false.
        boolean hasNavigationBar = false;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            display.getRealMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;

        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int heightPixels2 = dm.heightPixels;
        int widthPixels2 = dm.widthPixels;
        // A gap in either direction counts, so a bar on the side in landscape is also detected;
        // for example, real 1080x2400 against usable 1080x2274 gives a height gap of 126 and true.
        hasNavigationBar = (widthPixels - widthPixels2) > 0
                || (heightPixels - heightPixels2) > 0;

        return hasNavigationBar;
    }
}
