// Stand-in for CalendarView (com.haibin.calendarview), which is not served: a month grid under a
// weekday bar, Sunday first. Marked days (setSchemeDate) are drawn on their scheme colour and the
// selected day on the selection colour; tapping a day in the range selects and reports it, and
// scrollToPre/scrollToNext turn the month within the range.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Map;

/**
 * Draws one month as a six-row grid under a weekday bar and keeps the month on show and the
 * selected day in its own fields. It changes month only through scrollToPre, scrollToNext,
 * scrollToCalendar and setRange. The library's CalendarView is instead a FrameLayout that pages
 * month views, turning months by swipe with animation; this stub is a plain View, and a touch here
 * only selects a day by tap.
 */
public class CalendarView extends View {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /**
     * Colours and sizes are fixed here, and the styling attributes the library reads from the
     * layout's attrs, such as its theme and scheme colours, are ignored.
     */
    private static final int SELECTED_COLOR = 0xFF1565C0;
    private static final int DAY_TEXT_COLOR = 0xFF333333;
    private static final int OUT_OF_RANGE_TEXT_COLOR = 0xFFBDBDBD;
    private static final int WEEK_TEXT_COLOR = 0xFF999999;
    private static final int WEEK_ROWS = 6;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mWeekBarHeight;
    private final float mRowHeight;
    private final float mDayTextSize;
    private final float mWeekTextSize;
    /** Short weekday names indexed by java.util.Calendar.SUNDAY (1) to SATURDAY (7). */
    private final String[] mWeekNames = new DateFormatSymbols().getShortWeekdays();

    private final int mCurYear;
    private final int mCurMonth;
    private final int mCurDay;
    /** The month on show, 1 to 12. */
    private int mShowYear;
    private int mShowMonth;
    private Calendar mSelected;
    private Calendar mMinRange = create(1900, 1, 1);
    private Calendar mMaxRange = create(2099, 12, 31);
    private Map<String, Calendar> mSchemes = Collections.emptyMap();
    private boolean mSelectSingleMode;
    private OnCalendarSelectListener mCalendarSelectListener;
    private OnMonthChangeListener mMonthChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWeekBarHeight = dp(32);
        mRowHeight = dp(44);
        mDayTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        mWeekTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        mPaint.setTextAlign(Paint.Align.CENTER);
        java.util.Calendar today = java.util.Calendar.getInstance();
        mCurYear = today.get(java.util.Calendar.YEAR);
        mCurMonth = today.get(java.util.Calendar.MONTH) + 1;
        mCurDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        mShowYear = mCurYear;
        mShowMonth = mCurMonth;
        mSelected = create(mCurYear, mCurMonth, mCurDay);
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static Calendar create(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private static int dayKey(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    private static int dayKey(Calendar calendar) {
        return dayKey(calendar.getYear(), calendar.getMonth(), calendar.getDay());
    }

    private static int monthIndex(int year, int month) {
        return year * 12 + month - 1;
    }

    private boolean inRange(int year, int month, int day) {
        int key = dayKey(year, month, day);
        return key >= dayKey(mMinRange) && key <= dayKey(mMaxRange);
    }

    public int getCurYear() {
        return mCurYear;
    }

    public int getCurMonth() {
        return mCurMonth;
    }

    public int getCurDay() {
        return mCurDay;
    }

    /**
     * Days are then selected only by a tap or scrollToCalendar; otherwise turning the month also
     * selects the first day of the new month in the range.
     */
    public void setSelectSingleMode() {
        mSelectSingleMode = true;
    }

    /**
     * Only days from the first date to the second can be selected; a month on show outside them
     * turns to the nearer end.
     */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        mMinRange = create(minYear, minYearMonth, minYearDay);
        mMaxRange = create(maxYear, maxYearMonth, maxYearDay);
        int show = monthIndex(mShowYear, mShowMonth);
        if (show < monthIndex(minYear, minYearMonth)) {
            showMonth(minYear, minYearMonth);
        } else if (show > monthIndex(maxYear, maxYearMonth)) {
            showMonth(maxYear, maxYearMonth);
        }
        invalidate();
    }

    public Calendar getMinRangeCalendar() {
        return mMinRange;
    }

    public Calendar getMaxRangeCalendar() {
        return mMaxRange;
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    /**
     * Marks each day whose yyyyMMdd key (Calendar.toString) is in the map with that entry's
     * schemes, replacing the marks set before.
     */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mSchemes = schemeDates;
        invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mCalendarSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void scrollToNext() {
        if (monthIndex(mShowYear, mShowMonth) < monthIndex(mMaxRange.getYear(), mMaxRange.getMonth())) {
            showMonth(mShowMonth == 12 ? mShowYear + 1 : mShowYear, mShowMonth % 12 + 1);
        }
    }

    public void scrollToPre() {
        if (monthIndex(mShowYear, mShowMonth) > monthIndex(mMinRange.getYear(), mMinRange.getMonth())) {
            showMonth(mShowMonth == 1 ? mShowYear - 1 : mShowYear, mShowMonth == 1 ? 12 : mShowMonth - 1);
        }
    }

    /**
     * Shows the day's month and selects the day, without reporting it; a day outside the range is
     * ignored.
     */
    public void scrollToCalendar(int year, int month, int day) {
        if (!inRange(year, month, day)) {
            return;
        }
        showMonth(year, month);
        mSelected = create(year, month, day);
        invalidate();
    }

    private void showMonth(int year, int month) {
        if (year == mShowYear && month == mShowMonth) {
            return;
        }
        mShowYear = year;
        mShowMonth = month;
        if (!mSelectSingleMode) {
            boolean firstMonth = year == mMinRange.getYear() && month == mMinRange.getMonth();
            mSelected = create(year, month, firstMonth ? mMinRange.getDay() : 1);
            if (mCalendarSelectListener != null) {
                mCalendarSelectListener.onCalendarSelect(mSelected, false);
            }
        }
        invalidate();
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
    }

    /** Column of the month's first day, 0 for Sunday. */
    private int firstColumn() {
        return new GregorianCalendar(mShowYear, mShowMonth - 1, 1).get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        return new GregorianCalendar(mShowYear, mShowMonth - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                (int) (mWeekBarHeight + mRowHeight * WEEK_ROWS));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        mPaint.setTextSize(mWeekTextSize);
        mPaint.setColor(WEEK_TEXT_COLOR);
        float baseline = -(mPaint.descent() + mPaint.ascent()) / 2;
        for (int column = 0; column < 7; column++) {
            canvas.drawText(mWeekNames[java.util.Calendar.SUNDAY + column], cellWidth * (column + 0.5f),
                    mWeekBarHeight / 2 + baseline, mPaint);
        }

        mPaint.setTextSize(mDayTextSize);
        baseline = -(mPaint.descent() + mPaint.ascent()) / 2;
        float radius = Math.min(cellWidth, mRowHeight) / 2 - dp(4);
        int firstColumn = firstColumn();
        for (int day = 1, days = daysInMonth(); day <= days; day++) {
            int cell = firstColumn + day - 1;
            float cx = cellWidth * (cell % 7 + 0.5f);
            float cy = mWeekBarHeight + mRowHeight * (cell / 7 + 0.5f);
            Calendar scheme = mSchemes.get(create(mShowYear, mShowMonth, day).toString());
            int textColor;
            if (dayKey(mShowYear, mShowMonth, day) == dayKey(mSelected)) {
                mPaint.setColor(SELECTED_COLOR);
                canvas.drawCircle(cx, cy, radius, mPaint);
                textColor = Color.WHITE;
            } else if (scheme != null && scheme.hasScheme()) {
                mPaint.setColor(scheme.getSchemeColor());
                canvas.drawCircle(cx, cy, radius, mPaint);
                textColor = Color.WHITE;
            } else {
                textColor = inRange(mShowYear, mShowMonth, day) ? DAY_TEXT_COLOR : OUT_OF_RANGE_TEXT_COLOR;
            }
            mPaint.setColor(textColor);
            canvas.drawText(String.valueOf(day), cx, cy + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                int day = dayAt(event.getX(), event.getY());
                if (day > 0) {
                    Calendar calendar = create(mShowYear, mShowMonth, day);
                    if (inRange(mShowYear, mShowMonth, day)) {
                        mSelected = calendar;
                        invalidate();
                        if (mCalendarSelectListener != null) {
                            mCalendarSelectListener.onCalendarSelect(calendar, true);
                        }
                    } else if (mCalendarSelectListener != null) {
                        mCalendarSelectListener.onCalendarOutOfRange(calendar);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The day of the month on show under a point, or 0 where there is none.
     */
    private int dayAt(float x, float y) {
        if (y < mWeekBarHeight) {
            return 0;
        }
        int column = Math.min(6, (int) (x / (getWidth() / 7f)));
        int row = (int) ((y - mWeekBarHeight) / mRowHeight);
        int day = row * 7 + column - firstColumn() + 1;
        return day >= 1 && day <= daysInMonth() ? day : 0;
    }
}
