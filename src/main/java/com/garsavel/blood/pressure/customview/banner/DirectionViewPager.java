package com.garsavel.blood.pressure.customview.banner;

import android.content.Context;
import android.util.AttributeSet;

import com.garsavel.blood.pressure.feature.mainpage.NoScrollViewPager;

/**
 * ViewPager that pages by touch until setScroll(false) and that, after each swipe by the user, tells
 * which way the user went: BannerView.SCROLLING_RIGHT towards higher pages, SCROLLING_LEFT towards
 * lower ones.
 */
public class DirectionViewPager extends NoScrollViewPager {

    private boolean mDragging;
    private int mDragStartItem;
    /**
     * This default is reported for a swipe that falls back before any swipe has changed pages.
     */
    private int mSlideDirection = BannerView.SCROLLING_RIGHT;

    public DirectionViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Touch paging is on from the start; setScroll(false) turns it off.
        setScroll(true);
    }

    public void setPageChangeListener(PageStateChangeListener listener) {
        // Each call adds one more listener and none is removed, so calling this twice reports
        // every event twice.
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // The direction is taken when the swipe lands on its page, before the listener
                // may jump to another copy of that page.
                if (mDragging && position != mDragStartItem) {
                    // Example: a swipe from page 3 that lands on page 4 is SCROLLING_RIGHT. Pages
                    // set from code, with no drag in progress, never change the direction.
                    mSlideDirection = position > mDragStartItem ? BannerView.SCROLLING_RIGHT : BannerView.SCROLLING_LEFT;
                }
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_DRAGGING) {
                    mDragging = true;
                    // This is the page where the swipe started, compared later with the page it
                    // lands on.
                    mDragStartItem = getCurrentItem();
                } else if (state == SCROLL_STATE_IDLE && mDragging) {
                    // A swipe that falls back to its page keeps the last direction. Posted, so that it
                    // comes after the scroll callbacks of a jump the listener makes to another
                    // copy of the page.
                    mDragging = false;
                    // The direction is copied so the posted report keeps this swipe's value, even
                    // if another swipe changes the field first.
                    int direction = mSlideDirection;
                    post(() -> listener.onSlideDirection(direction));
                }
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    public interface PageStateChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);

        void onSlideDirection(int slideDirection);
    }
}
