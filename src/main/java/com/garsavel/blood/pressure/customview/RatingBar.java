package com.garsavel.blood.pressure.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars rated in whole stars: touching or dragging over the row fills the stars up to
 * the finger and reports the new score, 1 to 5.
 */
public class RatingBar extends View {

    /**
     * The row always has this many stars. Scores run from 1 up to this number.
     */
    private static final int STAR_COUNT = 5;
    private static final int COLOR_FULL = Color.parseColor("#FFB400");
    private static final int COLOR_EMPTY = Color.parseColor("#DEDEDE");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private final int mStarSize;
    private final int mStarSpace;
    /**
     * This is 0 until the first touch, so every star is drawn empty. After a touch it stays
     * between 1 and 5.
     */
    private int mRating;
    private OnRatingChangeListener mListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are given in dp and turned into pixels. At density 2 a star is 64 px and a gap is
        // 24 px.
        mStarSize = Math.round(32 * density);
        mStarSpace = Math.round(12 * density);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is five stars, the four gaps between them and the padding. At density 2 the
        // row is 5 × 64 + 4 × 24 = 416 px.
        int width = STAR_COUNT * mStarSize + (STAR_COUNT - 1) * mStarSpace + getPaddingLeft() + getPaddingRight();
        int height = mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getStartX();
        // This centres the stars vertically when the view gets more height than it asked for.
        int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - mStarSize) / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            mPaint.setColor(i < mRating ? COLOR_FULL : COLOR_EMPTY);
            buildStar(left + i * (mStarSize + mStarSpace), top);
            canvas.drawPath(mStarPath, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The star under the finger and every star before it are filled; left of the first
                // star still counts as one.
                int rating = (int) ((event.getX() - getStartX()) / (mStarSize + mStarSpace)) + 1;
                // Each step is one star plus the gap after it, so a gap counts with the star
                // before it. At density 2 a step is 88 px, and a finger 100 px past the first
                // star's left edge gives 2. A finger beyond the last star stays at 5.
                rating = Math.max(1, Math.min(STAR_COUNT, rating));
                // The listener hears only changes. A drag reports each new score once, and a tap
                // on the current score reports nothing.
                if (rating != mRating) {
                    mRating = rating;
                    invalidate();
                    if (mListener != null) {
                        mListener.onRatingChange(mRating);
                    }
                }
                // Taking ACTION_DOWN is what makes the later MOVE and UP events come to this view.
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Left edge of the first star; the row is centred in the view.
     */
    private int getStartX() {
        int rowWidth = STAR_COUNT * mStarSize + (STAR_COUNT - 1) * mStarSpace;
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2;
    }

    /**
     * A five-pointed star in the square of side mStarSize at (left, top), points alternating
     * between the outer and inner radius.
     */
    private void buildStar(int left, int top) {
        mStarPath.reset();
        float radius = mStarSize / 2f;
        float innerRadius = radius * 0.4f;
        float cx = left + radius;
        float cy = top + radius;
        for (int i = 0; i < 10; i++) {
            float r = i % 2 == 0 ? radius : innerRadius;
            // There are ten points, 36 degrees apart, starting at -90 degrees. That is straight up
            // because the y axis points down. Even points lie on the outer radius.
            double angle = Math.toRadians(-90 + i * 36);
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    public interface OnRatingChangeListener {
        /**
         * Only whole values from 1 to 5 are passed, though the type is float.
         */
        void onRatingChange(float score);
    }
}
