// Stand-in for Android-PickerView (com.bigkoo.pickerview), which is not served: a date picker
// with year, month and day wheels limited to the builder's date range; submit reports the date.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private final WheelView mYearWheel;
    private final WheelView mMonthWheel;
    private final WheelView mDayWheel;
    private int mYear;
    /** 0 to 11, as in Calendar. */
    private int mMonth;
    private int mDay;
    /** The first month and day the month and day wheels offer now. */
    private int mFirstMonth;
    private int mFirstDay;

    public TimePickerView(PickerOptions options) {
        super(options);
        mYearWheel = addWheel();
        mMonthWheel = addWheel();
        mDayWheel = addWheel();
        mYearWheel.setOnItemSelectedListener(index -> {
            mYear = mPickerOptions.startDate.get(Calendar.YEAR) + index;
            refresh();
        });
        mMonthWheel.setOnItemSelectedListener(index -> {
            mMonth = mFirstMonth + index;
            refresh();
        });
        mDayWheel.setOnItemSelectedListener(index -> mDay = mFirstDay + index);
        setDate(Calendar.getInstance());
    }

    /**
     * Turns the wheels to date; a date outside the range turns them to the nearer end of it.
     */
    public void setDate(Calendar date) {
        Calendar shown = date.before(mPickerOptions.startDate) ? mPickerOptions.startDate
                : date.after(mPickerOptions.endDate) ? mPickerOptions.endDate : date;
        mYear = shown.get(Calendar.YEAR);
        mMonth = shown.get(Calendar.MONTH);
        mDay = shown.get(Calendar.DAY_OF_MONTH);
        refresh();
    }

    /**
     * Fills the month and day wheels for the chosen year and month: the first and last year of
     * the range offer only its months, and its first and last month only its days. A chosen month
     * or day no longer offered moves to the nearest one that is.
     */
    private void refresh() {
        Calendar start = mPickerOptions.startDate;
        Calendar end = mPickerOptions.endDate;
        mFirstMonth = mYear == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) : 0;
        int lastMonth = mYear == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) : 11;
        mMonth = Math.max(mFirstMonth, Math.min(mMonth, lastMonth));
        mFirstDay = mYear == start.get(Calendar.YEAR) && mMonth == start.get(Calendar.MONTH)
                ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int lastDay = mYear == end.get(Calendar.YEAR) && mMonth == end.get(Calendar.MONTH)
                ? end.get(Calendar.DAY_OF_MONTH)
                : new GregorianCalendar(mYear, mMonth, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        mDay = Math.max(mFirstDay, Math.min(mDay, lastDay));

        mYearWheel.setItems(numbers(start.get(Calendar.YEAR), end.get(Calendar.YEAR), mPickerOptions.labelYear),
                mYear - start.get(Calendar.YEAR));
        mMonthWheel.setItems(numbers(mFirstMonth + 1, lastMonth + 1, mPickerOptions.labelMonth), mMonth - mFirstMonth);
        mDayWheel.setItems(numbers(mFirstDay, lastDay, mPickerOptions.labelDay), mDay - mFirstDay);
    }

    private static List<String> numbers(int from, int to, String label) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(i + label);
        }
        return items;
    }

    @Override
    protected void returnData(View submitView) {
        // A null listener throws here; the library skips the call.
        mPickerOptions.timeSelectListener.onTimeSelect(new GregorianCalendar(mYear, mMonth, mDay).getTime(), submitView);
    }
}
