package com.garsavel.blood.pressure.customview.pop;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * PopupWindow that dims the screen of the window it is shown over. The dark layer is a view laid
 * on top of the anchor's window while the popup shows, and taken away when it is dismissed.
 */
public class BackgroundDarkPopupWindow extends PopupWindow {

    /**
     * This is black at alpha 0x80, about half see-through.
     */
    private int mDarkColor = Color.parseColor("#80000000");
    /**
     * Size of the dark layer; 0 means no layer, MATCH_PARENT the whole screen.
     */
    private int mDarkWidth;
    /**
     * Both sizes are 0 until darkFillScreen(), so nothing is dimmed by default.
     */
    private int mDarkHeight;
    private View mDarkView;

    public BackgroundDarkPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public void setDarkColor(int color) {
        mDarkColor = color;
    }

    /**
     * Clears the dark area, so nothing is dimmed until one is set again.
     */
    public void resetDarkPosition() {
        mDarkWidth = 0;
        mDarkHeight = 0;
    }

    public void darkFillScreen() {
        mDarkWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        mDarkHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // This must come before super: once the popup is showing, showDark() returns at once. Only
        // this show method dims; showAtLocation does not.
        showDark(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The dark layer is removed after every dismiss, including one made by touching outside.
        if (mDarkView != null && mDarkView.getParent() != null) {
            ((ViewGroup) mDarkView.getParent()).removeView(mDarkView);
        }
    }

    private void showDark(View anchor) {
        // The isShowing() check also keeps the same view from being added twice.
        if (mDarkWidth == 0 || mDarkHeight == 0 || isShowing()) {
            return;
        }
        if (mDarkView == null) {
            // One dark view is made and reused for every later show.
            mDarkView = new View(anchor.getContext());
        }
        mDarkView.setBackgroundColor(mDarkColor);
        // The root of the anchor's window is its decor view, a FrameLayout.
        ((ViewGroup) anchor.getRootView()).addView(mDarkView, new FrameLayout.LayoutParams(mDarkWidth, mDarkHeight));
    }
}
