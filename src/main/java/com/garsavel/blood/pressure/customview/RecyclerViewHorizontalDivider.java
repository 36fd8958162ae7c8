/*
 * getItemOffsets and onDraw both ask hasDivider, so a row that gets a gap below it is the same row
 * whose gap is painted, and other rows get neither. Only the bottom of each gap is reserved, and
 * onDraw fills that strip between the inset left and right bounds.
 */
package com.garsavel.blood.pressure.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal lines between the rows of a vertical list: dividerHeight pixels of the given colour
 * under each row, inset by paddingLeft and paddingRight. A transparent colour makes it plain
 * spacing. The last row gets one only when showLast is true.
 */
public class RecyclerViewHorizontalDivider extends RecyclerView.ItemDecoration {

    private final int mDividerHeight;
    private final int mPaddingLeft;
    private final int mPaddingRight;
    private final boolean mShowLast;
    private final Paint mPaint;

    public RecyclerViewHorizontalDivider(Context context, int dividerHeight, int color, int paddingLeft, int paddingRight, boolean showLast) {
        mDividerHeight = dividerHeight;
        mPaddingLeft = paddingLeft;
        mPaddingRight = paddingRight;
        mShowLast = showLast;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (hasDivider(parent, parent.getChildAdapterPosition(view))) {
            // Only the bottom edge is pushed out: with a height of 2, a row of 100 px takes 102
            // px.
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            // Clears any earlier offset, since the same Rect can be reused for a row that no
            // longer gets a divider.
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mPaddingLeft;
        // With a 1080-wide list, no list padding and insets of 16, the line runs from 16 to 1064.
        int right = parent.getWidth() - parent.getPaddingRight() - mPaddingRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, parent.getChildAdapterPosition(child))) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationY keeps the line under a row while that row is animated.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + mDividerHeight, mPaint);
        }
    }

    private boolean hasDivider(RecyclerView parent, int position) {
        // A child with no adapter position, such as one being removed, gets no gap.
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        // With 10 items, positions 0 to 8 always get one and position 9 only when mShowLast is
        // true.
        return mShowLast || position < parent.getAdapter().getItemCount() - 1;
    }
}
