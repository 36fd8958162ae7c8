package com.garsavel.blood.pressure.customview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garsavel.blood.pressure.R;

/**
 * Floating chat button over one activity's content, with a red badge for the unread count. It can
 * be dragged anywhere over the content and settles against the nearer side edge; a tap without a
 * drag is reported to the listener.
 */
public class SyFloatView {

    /**
     * This holds the activity until destory() clears it.
     */
    private static SyFloatView sInstance;

    private Activity mActivity;
    private final View mFloatView;
    private final TextView mTvRedDot;
    private FloatingLayerListener mListener;

    private final int mTouchSlop;
    private float mDownRawX;
    private float mDownRawY;
    private float mDownTranslationX;
    private float mDownTranslationY;
    private boolean mDragging;

    /**
     * One instance at a time: the first call binds it to its activity, and later calls return it
     * whatever activity they pass, until destory().
     */
    public static SyFloatView getInstance(Activity activity) {
        if (sInstance == null) {
            sInstance = new SyFloatView(activity);
        }
        return sInstance;
    }

    private SyFloatView(Activity activity) {
        mActivity = activity;
        mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        // There is no parent at inflation. The layout parameters come from show().
        mFloatView = LayoutInflater.from(activity).inflate(R.layout.pressure_layout_float_view, null);
        mTvRedDot = mFloatView.findViewById(R.id.tv_float_red_dot);
        mFloatView.setOnTouchListener(this::onTouch);
    }

    public void setListener(FloatingLayerListener listener) {
        mListener = listener;
    }

    /**
     * Puts the button over the activity's content, at the lower right above the bottom tabs.
     */
    public void show() {
        // If the button is already attached, nothing happens, even when this is another activity's
        // content.
        if (mFloatView.getParent() != null) {
            return;
        }
        FrameLayout content = mActivity.findViewById(android.R.id.content);
        float density = mActivity.getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
        // The button sits 12 dp from the right and 96 dp from the bottom. At density 3 that is 36
        // px and 288 px.
        params.rightMargin = Math.round(12 * density);
        params.bottomMargin = Math.round(96 * density);
        content.addView(mFloatView, params);
    }

    public void display() {
        // This only changes visibility. The button must already have been added by show().
        mFloatView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mFloatView.setVisibility(View.GONE);
    }

    /**
     * Takes the button off the screen and tells the listener.
     */
    public void close() {
        // This works even if the button was never shown, and the listener is told either way.
        if (mFloatView.getParent() != null) {
            ((ViewGroup) mFloatView.getParent()).removeView(mFloatView);
        }
        if (mListener != null) {
            mListener.onClose();
        }
    }

    /**
     * Lets go of the activity; the next getInstance makes a new button.
     */
    public void destory() {
        // This does not take the button off the screen; close() does that.
        mListener = null;
        mActivity = null;
        sInstance = null;
    }

    public void redDotVisible(String count) {
        mTvRedDot.setText(count);
        mTvRedDot.setVisibility(View.VISIBLE);
    }

    public void redDotViewGone() {
        mTvRedDot.setVisibility(View.GONE);
    }

    @SuppressLint("ClickableViewAccessibility")
    private boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Screen coordinates are used because they do not shift as the button moves under
                // the finger, unlike getX().
                mDownRawX = event.getRawX();
                mDownRawY = event.getRawY();
                mDownTranslationX = view.getTranslationX();
                mDownTranslationY = view.getTranslationY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownRawX;
                float dy = event.getRawY() - mDownRawY;
                // Movement within the touch slop still counts as a tap. Once past the slop, the
                // gesture stays a drag until it ends.
                if (!mDragging && Math.hypot(dx, dy) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    // The new position is the start translation plus the finger's travel, so the
                    // button keeps its offset from the finger.
                    moveWithinParent(view, mDownTranslationX + dx, mDownTranslationY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    settleToSide(view);
                } else if (mListener != null) {
                    mListener.onClick();
                }
                return true;
            // A cancelled gesture still settles a drag, but it is never reported as a click.
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    settleToSide(view);
                }
                return true;
        }
        return false;
    }

    /**
     * Sets the translation, kept so that the whole button stays inside its parent.
     */
    private void moveWithinParent(View view, float translationX, float translationY) {
        View parent = (View) view.getParent();
        // These limits keep the whole button inside the parent. Example: in a parent 1080 px wide,
        // a button laid out from 900 to 1040 px may translate in x from -900 to 40.
        float minX = -view.getLeft();
        float maxX = parent.getWidth() - view.getRight();
        float minY = -view.getTop();
        float maxY = parent.getHeight() - view.getBottom();
        view.setTranslationX(Math.max(minX, Math.min(maxX, translationX)));
        view.setTranslationY(Math.max(minY, Math.min(maxY, translationY)));
    }

    private void settleToSide(View view) {
        View parent = (View) view.getParent();
        float centerX = view.getLeft() + view.getTranslationX() + view.getWidth() / 2f;
        // The button snaps to the left or right edge, whichever is nearer its centre, over 200 ms.
        // Its vertical position stays where it was dropped.
        float targetX = centerX < parent.getWidth() / 2f ? -view.getLeft() : parent.getWidth() - view.getRight();
        view.animate().translationX(targetX).setDuration(200).start();
    }

    public interface FloatingLayerListener {
        void onClick();

        void onClose();
    }
}
