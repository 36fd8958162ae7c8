package com.garsavel.blood.pressure.customview.banner_view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Page-turn overlay of banner_view.BannerView: draws the current page moved sideways by a fraction
 * of the width, with the page it reveals sliding in beside it. A percent above 0 moves to the right
 * and brings in the previous page from the left; below 0 the next page comes in from the right.
 */
public class AnimationView extends View {

    /**
     * A move across the whole width, from percent 0 to ±1, takes this long. Shorter moves take
     * their share of it.
     */
    private static final long FULL_TURN_MILLIS = 400;

    /**
     * 1 or -1 for the side the revealed page comes from, 0 before the first move. BannerView takes
     * new bitmaps when it is 0 or a drag turns the other way, and sets it back to 0 when done.
     */
    public int direction = 0;

    private Bitmap mCurrentBitmap;
    private Bitmap mRevealedBitmap;
    private float mPercent;
    private ValueAnimator mAnimator;
    private OnAnimationViewListener mListener;

    public AnimationView(Context context) {
        super(context);
    }

    public void setOnAnimationViewListener(OnAnimationViewListener listener) {
        mListener = listener;
    }

    public void setBitmap(Bitmap current, Bitmap revealed) {
        mCurrentBitmap = current;
        mRevealedBitmap = revealed;
        invalidate();
    }

    public void setAnimationPercent(float percent) {
        mPercent = percent;
        // Percent 0 makes direction 0, which hides the revealed page.
        direction = (int) Math.signum(percent);
        invalidate();
    }

    public boolean isAnimationRunning() {
        return mAnimator != null && mAnimator.isRunning();
    }

    /**
     * Animates from the present percent to target (1, -1 or 0) and then reports target to the
     * listener.
     */
    public void startAnimation(float target) {
        // Going back to 0 keeps the side, so the revealed page stays drawn while it slides away.
        if (target != 0) {
            direction = (int) Math.signum(target);
        }
        mAnimator = ValueAnimator.ofFloat(mPercent, target);
        // Example: moving from 0.25 to 1 takes 300 ms, and from 0.25 back to 0 takes 100 ms.
        mAnimator.setDuration((long) (Math.abs(target - mPercent) * FULL_TURN_MILLIS));
        mAnimator.addUpdateListener(animation -> {
            mPercent = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Percent goes back to 0 while direction stays as it was. onAnimationEnd also runs
                // after a cancel, so the listener still gets target then.
                mPercent = 0;
                if (mListener != null) {
                    mListener.pageChanged(target);
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float offset = mPercent * getWidth();
        // A view not yet laid out has no drawing cache, so either bitmap may be missing.
        if (mCurrentBitmap != null) {
            canvas.drawBitmap(mCurrentBitmap, offset, 0, null);
        }
        if (mRevealedBitmap != null && direction != 0) {
            // The revealed page is drawn one width to the side it comes from. With width 1000 and
            // percent 0.3, the current page is at 300 and the previous page at -700.
            canvas.drawBitmap(mRevealedBitmap, offset - direction * getWidth(), 0, null);
        }
    }
}
