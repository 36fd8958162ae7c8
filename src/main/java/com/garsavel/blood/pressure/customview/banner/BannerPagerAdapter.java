/*
 * Supplies the banner's prebuilt page views to a ViewPager, one per list index, so the page count
 * is the list size. Each page's click reports its index modulo the real image count, and pages
 * leave the container only when there are more than two.
 */
package com.garsavel.blood.pressure.customview.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * <pre>
 *     desc   : banner 管理类
 * </pre>
 */
class BannerPagerAdapter extends PagerAdapter {
    private List<View> mScrollingViews;
    private final WeakReference<Context> mWeakRef;
    private BannerView.IClick mClick;
    private int mRealCount;

    public BannerPagerAdapter(Context context, int realCount, List<View> uris, BannerView.IClick iCilck) {
        mWeakRef = new WeakReference<>(context);
        mScrollingViews = uris;
        mClick = iCilck;
        mRealCount = realCount;
    }

    @Override
    public int getCount() {
        return mScrollingViews == null ? 0 : mScrollingViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Once the weakly held context has been collected, no page is built and null is returned.
        if (mWeakRef.get() == null) {
            return null;
        }

        View ivImg = mScrollingViews.get(position);
        ivImg.setOnClickListener(v -> {
            // 取余的目的是为了保证position值在 0 到 realCount 中，而不是递增的position。
            if (mClick != null) {
                // With 4 real images spread over 12 pages, a click on page 9 reports 1.
                mClick.bannerClickListener(position % mRealCount);
            }
        });
        container.addView(ivImg);
        return ivImg;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // With two or fewer pages, the view stays in the container.
        if (getCount() <= 2) {
            return;
        }

        container.removeView( (ImageView) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
