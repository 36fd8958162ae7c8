// Part of the Android-PickerView stand-in (com.bigkoo.pickerview is not served): one wheel of a
// picker. It draws its entries in rows, the centre row between two divider lines, and is turned by
// dragging; the entry left in the centre row is the selected one.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Collections;
import java.util.List;

class WheelView extends View {
    interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_ROWS = 5;

    private final PickerOptions mOptions;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mItems = Collections.emptyList();
    private int mSelected;
    /** How far the entries are dragged off their rows, in pixels; positive is downwards. */
    private float mOffset;
    private float mLastY;
    private OnItemSelectedListener mListener;

    WheelView(Context context, PickerOptions options) {
        super(context);
        mOptions = options;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent,
                context.getResources().getDisplayMetrics()));
    }

    void setItems(List<String> items, int selected) {
        mItems = items;
        mSelected = selected;
        mOffset = 0;
        invalidate();
    }

    int getSelected() {
        return mSelected;
    }

    void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    private float rowHeight() {
        return mPaint.getTextSize() * mOptions.lineSpacingMultiplier;
    }

    /**
     * Whether there is an entry step rows away from the selected one.
     */
    private boolean hasItemAt(int step) {
        if (mItems.isEmpty()) {
            return false;
        }
        int index = mSelected + step;
        return mOptions.cyclic || (index >= 0 && index < mItems.size());
    }

    private int indexOf(int index) {
        return mOptions.cyclic ? Math.floorMod(index, mItems.size()) : index;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                (int) (rowHeight() * VISIBLE_ROWS));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        float baseline = -(mPaint.descent() + mPaint.ascent()) / 2;
        int half = VISIBLE_ROWS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            if (!hasItemAt(i)) {
                continue;
            }
            // Rows sit at even spacing and are drawn flat in this stub, while the library's wheel
            // bends them round a drum.
            float y = centerY + i * row + mOffset;
            mPaint.setColor(Math.abs(y - centerY) < row / 2 ? mOptions.textColorCenter : mOptions.textColorOut);
            canvas.drawText(mItems.get(indexOf(mSelected + i)), getWidth() / 2f, y + baseline, mPaint);
        }
        mPaint.setColor(mOptions.dividerColor);
        canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, mPaint);
        canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                float row = rowHeight();
                // Dragging down brings the entries above into the centre row.
                while (mOffset > row / 2 && hasItemAt(-1)) {
                    mSelected = indexOf(mSelected - 1);
                    mOffset -= row;
                }
                while (mOffset < -row / 2 && hasItemAt(1)) {
                    mSelected = indexOf(mSelected + 1);
                    mOffset += row;
                }
                if (mOffset > 0 && !hasItemAt(-1) || mOffset < 0 && !hasItemAt(1)) {
                    mOffset = 0;
                }
                invalidate();
                return true;
            // Lifting the finger drops any partial offset at once; this stub has no fling and no
            // animated settling, both of which the library's wheel has.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mOffset = 0;
                invalidate();
                if (mListener != null) {
                    mListener.onItemSelected(mSelected);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
