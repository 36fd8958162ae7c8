/*
 * Shows a bottom dialog around a single-select CalendarView for picking the start or end of a date
 * range. showDialog sets the title and the allowed range from the optional start date, scrolls to
 * the given date and reports its month. Month changes update the header and arrows and are
 * forwarded to DateClickCallBack, which can pass dates back through setDateList to mark them.
 * Selecting a day hands year, month and day to the callback and closes the dialog. All date
 * strings are parsed with Constant.DATE_FORMAT_YYMMDD.
 */
package com.garsavel.blood.pressure.customview.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cn.oblenix.common.core.util.TimeUtils;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.config.Constant;
import com.garsavel.blood.pressure.databinding.PressureDialogDateBinding;
import com.garsavel.blood.pressure.utils.PressureUtil;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateDialog extends BottomFullDialog implements CalendarView.OnMonthChangeListener,
        CalendarView.OnCalendarSelectListener {

    private PressureDialogDateBinding mBinding;
    private DateClickCallBack mCallback;
    /**
     * The year and month the calendar reports as current, captured once in initView. setDateRange
     * uses them as today's end point.
     */
    private int mCurrentYear;
    private int mCurrentMonth;
    /**
     * Holds the marked dates, keyed by the scheme calendar's toString. Entries are added by
     * setDateList and are never removed from this map.
     */
    private Map<String, Calendar> mSelectedMap = new HashMap<>();
    private List<String> mDateList;
    private String mStartDate;

    public DateDialog(Context context, int themeResId) {
        super(context, themeResId);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pressure_dialog_date, null, false);
        setContentView(mBinding.getRoot());

        initView();
        initEvent();

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public DateDialog(Context context) {
        this(context, R.style.Pressure_Full_Dialog);
    }

    private void initView() {
        // The view opens on the current month, which is also the range maximum, so there is no
        // later month to move to.
        mBinding.ivRight.setVisibility(View.GONE);
        mCurrentMonth = mBinding.calendarView.getCurMonth();
        mCurrentYear = mBinding.calendarView.getCurYear();
        mBinding.tvDate.setText(PressureUtil.dateToString(mCurrentYear, mCurrentMonth));
        mBinding.calendarView.setSelectSingleMode();
        // The calendar is limited to the span from the start of 2000 through today, so future days
        // fall outside the range.
        mBinding.calendarView.setRange(2000, 1, 1, mBinding.calendarView.getCurYear(),
                mBinding.calendarView.getCurMonth(), mBinding.calendarView.getCurDay());
        setArrowStatus(mBinding.calendarView.getCurYear(), mBinding.calendarView.getCurMonth());
    }

    private void initEvent() {
        mBinding.calendarView.setOnCalendarSelectListener(this);
        mBinding.calendarView.setOnMonthChangeListener(this);
        mBinding.ivRight.setOnClickListener(v -> mBinding.calendarView.scrollToNext());
        mBinding.ivLeft.setOnClickListener(v -> mBinding.calendarView.scrollToPre());
    }

    public void setTitle(String content) {
        mBinding.tvTitle.setText(content);
    }

    public void showDialog(String date, String startDate) {
        if (isShowing()) {
            return;
        }

        // An empty startDate means the user is picking the first date, and a non-empty one means
        // the end date.
        if (TextUtils.isEmpty(startDate)) {
            mBinding.tvTitle.setText(getContext().getString(R.string.pressure_text_from_date));
        } else {
            mBinding.tvTitle.setText(getContext().getString(R.string.pressure_text_end_date));
        }

        this.mStartDate = startDate;
        // The range is set before scrolling, so the scroll target is checked against the new
        // bounds.
        setDateRange(mStartDate);

        Date dateTime = TimeUtils.string2Date(date, Constant.DATE_FORMAT_YYMMDD);
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(dateTime);
        int year = calendar.get(java.util.Calendar.YEAR);
        // java.util.Calendar months are 0-based, and CalendarView months are 1-based, hence the
        // +1.
        int month = calendar.get(java.util.Calendar.MONTH) + 1;
        int day = calendar.get(java.util.Calendar.DATE);

        mBinding.calendarView.scrollToCalendar(year, month, day);
        // Reports the displayed month right away so the caller can load marks for it before the user
        // scrolls.
        if (mCallback != null) {
            mCallback.onMonthChange(year, month);
        }
        show();
    }

    /**
     * Hides the right arrow when the shown month equals the range's maximum month, and the left
     * arrow when it equals the minimum. Only an exact year and month match hides an arrow.
     */
    private void setArrowStatus(int year, int month) {
        com.haibin.calendarview.Calendar calendar = mBinding.calendarView.getMaxRangeCalendar();
        com.haibin.calendarview.Calendar minCalendar = mBinding.calendarView.getMinRangeCalendar();
        int calendarMonth = calendar.getMonth();
        int calendarYear = calendar.getYear();
        int minCalendarMonth = minCalendar.getMonth();
        int minCalendarYear = minCalendar.getYear();
        mBinding.ivRight.setVisibility((calendarMonth == month && calendarYear == year)
                ? View.GONE : View.VISIBLE);
        mBinding.ivLeft.setVisibility((minCalendarMonth == month && minCalendarYear == year)
                ? View.GONE : View.VISIBLE);
    }

    /**
     * With a start date, the range begins there and ends at either today or 29 days after the
     * start. For example, if today is 40 days after the start, minus is 40, which is at least 29,
     * so the end is start plus 29 days, a 30-day window. If today is 10 days after the start, the
     * end is today.
     */
    private void setDateRange(String startDate) {
        if (!TextUtils.isEmpty(startDate)) {
            Date dateTime = TimeUtils.string2Date(startDate, Constant.DATE_FORMAT_YYMMDD);
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            calendar.setTime(dateTime);
            int year = calendar.get(java.util.Calendar.YEAR);
            int month = calendar.get(java.util.Calendar.MONTH) + 1;
            int day = calendar.get(java.util.Calendar.DATE);
            long startTime = TimeUtils.string2Millis(startDate, Constant.DATE_FORMAT_YYMMDD);

            // Today's date is built from the year and month captured in initView plus the
            // calendar's current day.
            String curDate = PressureUtil.calendarToString(mCurrentYear, mCurrentMonth, mBinding.calendarView.getCurDay());
            long endTime = TimeUtils.string2Millis(curDate, Constant.DATE_FORMAT_YYMMDD);
            // 86,400,000 ms make one day, and the integer division drops partial days. Math.abs
            // makes a start after today count by its distance too.
            long minus = Math.abs(endTime - startTime) / (1000 * 24 * 60 * 60);
            if (minus >= 29) {
                // Called with a span of 29 one-day units from startDate, giving the date 29 days
                // later as the range end.
                Date endDateTime = TimeUtils.getDate(startDate, Constant.DATE_FORMAT_YYMMDD, 29,
                        24 * 60 * 60 * 1000);
                java.util.Calendar calendar2 = java.util.Calendar.getInstance();
                calendar2.setTime(endDateTime);
                int endYear = calendar2.get(java.util.Calendar.YEAR);
                int endMonth = calendar2.get(java.util.Calendar.MONTH) + 1;
                int endDay = calendar2.get(java.util.Calendar.DATE);
                mBinding.calendarView.setRange(year, month, day, endYear,
                        endMonth, endDay);
            } else {
                mBinding.calendarView.setRange(year, month, day, mBinding.calendarView.getCurYear(),
                        mBinding.calendarView.getCurMonth(), mBinding.calendarView.getCurDay());
            }
            // The arrows are evaluated for the start month, the first month in the new range.
            setArrowStatus(year, month);
        } else {
            // Restores the full range when no start date is given, so an earlier end-date
            // restriction does not stay on this reused instance.
            mBinding.calendarView.setRange(2000, 1, 1, mBinding.calendarView.getCurYear(),
                    mBinding.calendarView.getCurMonth(), mBinding.calendarView.getCurDay());
        }
    }

    /**
     * Each date string becomes a scheme entry in mSelectedMap, and then every mark except the
     * currently selected day is pushed to the view.
     */
    public void setDateList(List<String> dateList) {
        this.mDateList = dateList;
        for (String date : mDateList) {
            getSelectedDate(date);
        }
        setSelectedData(mBinding.calendarView.getSelectedCalendar().getYear(),
                mBinding.calendarView.getSelectedCalendar().getMonth(),
                mBinding.calendarView.getSelectedCalendar().getDay());
    }

    private void getSelectedDate(String date) {
        Date dateTime = TimeUtils.string2Date(date, Constant.DATE_FORMAT_YYMMDD);
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(dateTime);
        int year = calendar.get(java.util.Calendar.YEAR);
        int month = calendar.get(java.util.Calendar.MONTH) + 1;
        int day = calendar.get(java.util.Calendar.DATE);
        // Two equal scheme calendars are built, one only to form the key. A repeated date
        // overwrites its single entry.
        mSelectedMap.put(getSchemeCalendar(year, month, day,
                getContext().getColor(R.color.pressure_text_55acf1)).toString(),
                getSchemeCalendar(year, month, day,
                getContext().getColor(R.color.pressure_text_55acf1)));
    }

    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        // An empty Scheme is added so that the day counts as having a scheme and is drawn with the
        // scheme color.
        calendar.addScheme(new com.haibin.calendarview.Calendar.Scheme());
        return calendar;
    }

    private void setSelectedData(int year, int month, int day) {
        if (mSelectedMap == null) {
            return;
        }

        // The work is done on a copy, so mSelectedMap keeps the selected day's mark for later
        // calls.
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        map.putAll(mSelectedMap);

        for (Map.Entry<String, com.haibin.calendarview.Calendar> entry : map.entrySet()) {
            // The key must match PressureUtil.calendarToString2 output for the selected day to be
            // found. The loop returns right after the removal, so iteration does not continue over
            // the modified copy.
            if (entry.getKey().equals(PressureUtil.calendarToString2(year, month, day))) {
                map.remove(entry.getKey());
                mBinding.calendarView.setSchemeDate(map);
                return;
            }
        }

        mBinding.calendarView.setSchemeDate(map);
    }

    public void setCallback(DateClickCallBack callback) {
        this.mCallback = callback;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // isClick is not checked, so any selection is reported. Without a callback, the dialog
        // stays open.
        if (mCallback != null) {
            mCallback.onDateClick(calendar.getYear(), calendar.getMonth(), calendar.getDay());
            cancel();
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Keeps the header label and arrows in step with whichever month is now shown, then lets
        // the caller load data for it.
        mBinding.tvDate.setText(PressureUtil.dateToString(year, month));
        setArrowStatus(year, month);
        if (mCallback != null) {
            mCallback.onMonthChange(year, month);
        }
    }

    public interface DateClickCallBack {
        void onDateClick(int year, int month, int day);

        void onMonthChange(int year, int month);
    }
}
