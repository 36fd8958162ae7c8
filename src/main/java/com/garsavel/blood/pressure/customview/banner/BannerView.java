/*
 * Shows a looping image carousel. setUris repeats the image list into about three copies. start
 * builds one ImageView per entry and one indicator dot per image, opens the pager at the first
 * image of the middle copy, and arms a Handler timer that steps one page on each delay. Reaching
 * either end page makes pageSelected jump back into the middle copy without animation, so the
 * strip seems endless. Dragging pauses the timer, and the drag direction becomes the new stepping
 * direction. setUris must run before start, and stop runs on detach.
 */
package com.garsavel.blood.pressure.customview.banner;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.IntDef;

import cn.oblenix.common.core.module.imageloader.ImageConfig;
import cn.oblenix.common.core.module.imageloader.ImageLoader;
import cn.oblenix.common.core.util.AnkeLog;
import cn.oblenix.common.core.util.ConvertUtils;
import cn.oblenix.common.core.util.ObjectUtils;

import com.garsavel.blood.pressure.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 自定义轮播图控件
 *              1、支持网络、本地资源加载。
 *              2、支持轮播、停靠。
 *              3、支持左右轮播切换方向。
 *              4、支持自定义切换时长。
 * </pre>
 */

public class BannerView extends RelativeLayout {
    private static final String TAG = BannerView.class.getSimpleName();
    /**
     * NETWORK and RESOURCE choose how each entry string is loaded: as a URL or as a parsed integer
     * resource id. They share values with the direction constants but belong to a separate group.
     */
    public static final int NETWORK = 0x01; // 网络
    public static final int RESOURCE = 0x02; // 资源
    public static final int SCROLLING_LEFT = 0x01; // 向左轮播
    public static final int SCROLLING_RIGHT = 0x02; // 向右轮播
    /**
     * When mDirection holds this value, mTask stops instead of stepping.
     */
    private static final int SCROLLING_STOP = 0x03; // 停止轮播
    /**
     * Default step interval in milliseconds, which init copies into mDelayMillis.
     */
    private static final int DELAY_MILLIS = 3000; // 切换时间间隔

    @IntDef({NETWORK, RESOURCE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface From {
    }

    @IntDef({SCROLLING_LEFT, SCROLLING_RIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Direction {
    }

    /**
     * <pre>
     *     desc   : 图片点击监听
     * </pre>
     */
    public interface IClick {
        void bannerClickListener(int position);
    }
    private Context mContext;
    private DirectionViewPager mViewPager;
    private LinearLayout mLlDotGroup;
    // ViewPager 当前下标
    private int mPosition;
    private int mFrom = NETWORK;
    /**
     * Size of the repeated page list, which is also the adapter's page count.
     */
    private int mScrollingCount;
    /**
     * Number of distinct images and indicator dots; pager positions are folded onto it with the
     * modulo operator.
     */
    private int mRealCount;
    // 默认有4张，1234，轮播数为原始数量的3倍：123412341234，最少有3个页面。
    private List<String> mScrollingUris;
    private List<View> mScrollingViews;
    private IClick mClick;
    private int mDirection;
    private long mDelayMillis;
    /**
     * Created on the Looper of the thread that constructs the view, so mTask runs on that thread.
     */
    private Handler mHandler;
    /**
     * Used when the banner is created in code; it runs the same init as the other constructors.
     */
    public BannerView(Context context) {
        super(context);
        init(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AnkeLog.i(TAG, "onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AnkeLog.i(TAG, "onDetachedFromWindow");
        // Removes the pending step so the timer does not keep firing after detach.
        stop();
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.pressure_banner_view, this);
        this.mContext = context;
        mViewPager = findViewById(R.id.vp_container);
        mLlDotGroup = findViewById(R.id.ll_dot_group);

        mPosition = 0;
        mScrollingUris = new ArrayList<>();
        mScrollingViews = new ArrayList<>();
        mDelayMillis = DELAY_MILLIS;
        mDirection = SCROLLING_RIGHT;
        mHandler = new Handler();
        mViewPager.setPageChangeListener(new DirectionChangeListener());
    }

    private class DirectionChangeListener implements DirectionViewPager.PageStateChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Any scroll report cancels the pending step, and onSlideDirection arms it again.
            stop();
        }

        @Override
        public void onPageSelected(int position) {
            pageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onSlideDirection(int slideDirection) {
            // Any value other than SCROLLING_LEFT counts as right, and the timer restarts with the
            // full delay.
            mDirection = SCROLLING_LEFT == slideDirection ? SCROLLING_LEFT : SCROLLING_RIGHT;
            scrolling();
        }
    }

    /**
     * Rebuilds one ImageView per repeated entry, so 4 images give 12 views, each loaded
     * separately.
     */
    private void initBannerView() {
        mScrollingViews.clear();
        for (int i = 0; i < mScrollingUris.size(); i++) {
            ImageView ivImg = new ImageView(mContext);
            ivImg.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ivImg.setLayoutParams(layoutParams);
            // For RESOURCE, the entry string is parsed as an int, so a non-numeric entry throws
            // NumberFormatException.
            ImageLoader.getInstance().display(mContext, new ImageConfig.Builder()
                    .url(NETWORK == mFrom ? mScrollingUris.get(i) : Integer.parseInt(mScrollingUris.get(i)))
                    .into(ivImg)
                    .build());
            mScrollingViews.add(ivImg);
        }
    }

    private void initIndicator() {
        // 重置指示图标
        mLlDotGroup.removeAllViews();
        int dotWidth = ConvertUtils.dp2px(6);
        int dotHeight = ConvertUtils.dp2px(6);
        int left = ConvertUtils.dp2px(4);
        int right = ConvertUtils.dp2px(4);
        //添加小圆点到线性布局内
        for (int i = 0; i < mRealCount; i++) {
            View view = new View(mContext);
            view.setBackgroundResource(R.drawable.pressure_indicator_dot);
            LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(dotWidth, dotHeight);
            viewParams.leftMargin = left;
            viewParams.rightMargin = right;
            view.setLayoutParams(viewParams);
            // All dots start disabled; the enabled state marks the dot of the current image.
            view.setEnabled(false);
            mLlDotGroup.addView(view);
        }
        //模拟第一次进入轮播图时第一个图片的状态
        if (mLlDotGroup.getChildCount() != 0) {
            mLlDotGroup.getChildAt(0).setEnabled(true);
        }
    }

    /**
     * position must lie in 0..mRealCount-1, which holds because both callers pass an index modulo
     * mRealCount.
     */
    private void setIndicatorEnabled(int position) {
        if (mRealCount > 1) {
            for (int i = 0; i < mRealCount; i++) {
                //重置所有圆点为灰色
                mLlDotGroup.getChildAt(i).setEnabled(false);
            }
            //更改当前位置的圆点为白色
            mLlDotGroup.getChildAt(position).setEnabled(true);
        } else {
            // With a single image, no dots are shown.
            mLlDotGroup.setVisibility(GONE);
        }
    }

    public BannerView setUris(List<String> uris, @From int from) {
        // An empty list leaves every earlier setting unchanged and just returns this.
        if (ObjectUtils.isEmpty(uris)) {
            return this;
        }

        mFrom = from;
        mRealCount = uris.size();
        mScrollingCount = mRealCount;
        int minCount = 3; // 为保证理想效果下总轮播量（原始 * 3）大于等于minCount。
        int targetCount = mRealCount * 3;
        // With mRealCount at least 1, targetCount starts at 3 or more, so a single image still
        // yields three pages.
        while (targetCount < minCount) {
            targetCount += mRealCount;
        }

        mScrollingUris.clear();
        // Whole copies are appended until the size reaches targetCount; 4 images grow the list to
        // 4, 8, then 12 entries.
        while (mScrollingCount < targetCount) {
            // 按原始列表追加，直到达到总轮播量
            List<String> finalTargetTypes = new ArrayList<>(mRealCount);
            finalTargetTypes.addAll(uris);
            mScrollingUris.addAll(finalTargetTypes);
            mScrollingCount = mScrollingUris.size();
        }
        return this;
    }

    public BannerView setDelayMillis(long delayMillis) {
        this.mDelayMillis = delayMillis;
        return this;
    }

    public BannerView setDirection(@Direction int direction) {
        this.mDirection = direction;
        return this;
    }

    public BannerView setClick(IClick click) {
        this.mClick = click;
        return this;
    }

    public void start() {
        if (ObjectUtils.isEmpty(mScrollingUris)) {
            return;
        }

        // 设置一个0，用于表示viewpager的实际下标，只是保存当前值，和启动不启动轮播无关。
        stop();
        mPosition = 0;
        // Index of the middle copy's first image. With 12 pages and 4 images: 12/2=6 and 6%4=2,
        // giving 4. With one image and 3 pages, it gives 1.
        int fakeIndex = getFakeZeroIndex();
        mPosition += fakeIndex;

        initIndicator();
        setIndicatorEnabled(mPosition % mRealCount);
        initBannerView();
        BannerPagerAdapter adapter = new BannerPagerAdapter(mContext, mRealCount, mScrollingViews, mClick);
        mViewPager.setAdapter(adapter);
        // 单独剩下的无法拖了
        mViewPager.setScroll(mRealCount > 1);
        // 预加载页面数
        mViewPager.setOffscreenPageLimit(mScrollingCount / 2 + mRealCount);
        // Jumps straight to the middle copy without animation, leaving room to scroll either way.
        mViewPager.setCurrentItem(mPosition, false);
        scrolling();
    }

    private void scrolling() {
        scrolling(mDirection);
    }

    private void scrolling(@Direction int direction) {
        scrolling(direction, mDelayMillis);
    }

    /**
     * Clears any pending step before posting a new one, and stores the direction and delay for
     * later calls.
     */
    private void scrolling(@Direction int direction, long delayMillis) {
        stop();
        mDirection = direction;
        mDelayMillis = delayMillis;
        mHandler.postDelayed(mTask, delayMillis);
    }

    private final Runnable mTask = () -> {
        if (ObjectUtils.isEmpty(mScrollingUris)) {
            return;
        }

        // Each run moves one page from wherever the pager is now, without animation; pageSelected
        // handles the wrap at either end.
        int currentItem = mViewPager.getCurrentItem();
        switch (mDirection) {
            case SCROLLING_LEFT:
                mViewPager.setCurrentItem(--currentItem, false);
                scrolling(mDirection);
                break;
            case SCROLLING_RIGHT:
                mViewPager.setCurrentItem(++currentItem, false);
                scrolling(mDirection);
                break;
            case SCROLLING_STOP:
                stop();
                break;
        }
        mHandler.postDelayed(this.mTask, mDelayMillis);
    };

    public void stop() {
        mHandler.removeCallbacks(mTask);
    }

    /**
     * Resumes the timer with the stored direction and delay, without rebuilding pages or moving
     * the pager.
     */
    public void reStart() {
        scrolling();
    }

    private void pageSelected(int position) {
        // The dot is updated before any jump, and position%mRealCount is the same for an end page
        // and its jump target.
        setIndicatorEnabled(position % mRealCount);
        if (0 == position) {
            // 重置到0点
            position = getFakeZeroIndex();
            // Page 0 maps to the first image of the middle copy, which is index 4 with 12 pages.
            mViewPager.setCurrentItem(position, false);
        } else if (mScrollingCount - 1 == position) {
            // 重置到1点
            position = getFakeZeroIndex() + (mRealCount - 1);
            // With 12 pages and 4 images, last page 11 maps to 4+3=7, the middle copy's last
            // image; 11%4 and 7%4 are both 3.
            mViewPager.setCurrentItem(position, false);
        }
    }

    /**
     * Rounds half the page count down to a multiple of mRealCount, so the result falls on image 0
     * of a copy.
     */
    private int getFakeZeroIndex() {
        return mScrollingCount / 2 - (mScrollingCount / 2) % mRealCount;
    }
}
