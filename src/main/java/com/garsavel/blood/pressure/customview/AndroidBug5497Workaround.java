package com.garsavel.blood.pressure.customview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * In a window drawn behind the status bar, adjustResize does not shrink the content when the soft
 * keyboard opens. This watches the visible part of the window and sets the height of the
 * activity's content view to end at the keyboard's top, and back to full height when it closes.
 */
public class AndroidBug5497Workaround {

    private final View mChildOfContent;
    /**
     * Held in a field so the same listener instance can be removed in destory.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = this::resizeChildOfContent;
    private int mVisibleBottomPrevious;

    /**
     * Call after setContentView, since it works on the view set there.
     */
    public static AndroidBug5497Workaround init(Activity activity) {
        return new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Child 0 of the content frame is the layout given to setContentView.
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    private void resizeChildOfContent() {
        Rect visible = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(visible);
        // Global layouts happen often, and requestLayout below causes another; nothing is done
        // unless the visible bottom moved.
        if (visible.bottom == mVisibleBottomPrevious) {
            return;
        }
        mVisibleBottomPrevious = visible.bottom;

        int rootHeight = mChildOfContent.getRootView().getHeight();
        ViewGroup.LayoutParams params = mChildOfContent.getLayoutParams();
        // A hidden strip of more than a quarter of the window is taken to be the keyboard.
        if (rootHeight - visible.bottom > rootHeight / 4) {
            int[] location = new int[2];
            mChildOfContent.getLocationOnScreen(location);
            // With the view's top at 80 px on screen, that gives a height of 1500 - 80 = 1420 px.
            params.height = visible.bottom - location[1];
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mChildOfContent.requestLayout();
    }

    /**
     * Call when the activity is destroyed, or the listener keeps this object and the view alive.
     */
    public void destory() {
        mChildOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
    }
}
