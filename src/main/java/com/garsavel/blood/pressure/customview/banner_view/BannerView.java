/*
 * Carousel that shows one adapter view at a time, draws dot indicators over it, and turns pages
 * either by a horizontal drag or by a timer. updateView rebuilds three children from the adapter:
 * the previous, current and next pages. During a drag or a timed step, two of those pages are
 * captured as bitmaps and given to an AnimationView overlay, and the real current view is hidden.
 * When pageChanged is called back (this view registers as the overlay's listener), the position
 * moves by one and wraps, and updateView runs again. Hiding the overlay re-arms the timer, which
 * does not re-post itself.
 */
package com.garsavel.blood.pressure.customview.banner_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

import com.garsavel.blood.pressure.R;

public class BannerView extends FrameLayout implements OnAnimationViewListener {
    // 组件属性
    private int auto_time;
    private int selected_color;
    private int unselected_color;
    /**
     * Distance in pixels from the bottom edge to the line through the dot centres.
     */
    private int padding_to_bottom;

    // 当前视图位置
    private int current_position = 0;
    // 圆点半径
    int indicator_size = 10;
    /**
     * Gap between neighbouring dots. indicator_size is used as the circle radius, so dot centres
     * are indicator_space + indicator_size apart.
     */
    int indicator_space = 40;
    // 滑动距离占控件宽度的比例, 松手后据此决定翻页方向
    private float percent = 0.0F;

    /**
     * X position of the last ACTION_DOWN; the drag distance is measured from here.
     */
    private float mStartX;
    private float mMoveX;
    private Adapter adapter;
    /**
     * The three pages currently added as children. Each one is passed back to the adapter as
     * convertView on the next rebuild.
     */
    private View current_view = null;
    private View front_view = null;
    private View next_view = null;
    private AnimationView animationView;
    private LayoutParams mLayoutParams;
    private PageChangeListener pageChangeListener;

    // ATTENTION: 与 Adapter 的数据改变产生联系.
    private AdapterDataSetObserver dataSetObserver;

    /**
     * Every constructor ends here. Field initializers such as handler and runnable have already
     * run at this point, so init can post the first timer step.
     */
    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Rounds to the nearest pixel. At density 2.75, 4dp gives 4*2.75+0.5 = 11.5, which is cast to
     * 11.
     */
    public int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void init(AttributeSet attrs) {
        mLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BannerView);
        // Unset attributes fall back to a 4dp radius, a 10dp gap and a 15dp bottom padding.
        indicator_size = typedArray.getDimensionPixelSize(R.styleable.BannerView_indicator_size, dip2px(4f));
        indicator_space = typedArray.getDimensionPixelSize(R.styleable.BannerView_indicator_space, dip2px(10f));
        padding_to_bottom = typedArray.getDimensionPixelSize(R.styleable.BannerView_indicator_padding_to_bottom, dip2px(15f));
        // The attribute is in seconds, so the default of 5 becomes 5000 ms.
        auto_time = typedArray.getInt(R.styleable.BannerView_auto_time, 5) * 1000;
        selected_color = typedArray.getColor(R.styleable.BannerView_selected_color,
                getContext().getResources().getColor(R.color.pressure_color_369be4));
        unselected_color = typedArray.getColor(R.styleable.BannerView_unselected_color,
                getContext().getResources().getColor(R.color.pressure_text_dedede));
        typedArray.recycle();
        // 启动自动轮播
        handler.postDelayed(runnable, auto_time);
    }

    public void setAdapter(Adapter adapter) {
        // Unregisters from the old adapter first, so its data changes no longer rebuild this view.
        if (this.adapter != null && dataSetObserver != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        this.dataSetObserver = new AdapterDataSetObserver();
        this.adapter.registerDataSetObserver(dataSetObserver);
        // current_position is kept across the swap; updateView wraps it if the new adapter has
        // fewer items.
        updateView();
    }

    /**
     * Rebuilds the pages whenever the adapter reports changed data. An invalidation causes no
     * rebuild.
     */
    public class AdapterDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            updateView();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout the width is zero, and percent divides by the width, so the event is
        // declined.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return false;
        }
        // Returns true to consume the gesture even when there is nothing to page.
        if (adapter == null || adapter.getCount() == 0) {
            return true;
        }
        // Touches are swallowed while a page animation plays, so a new drag cannot start partway
        // through.
        if (animationView != null && animationView.isAnimationRunning()) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                // Any nonzero drag turns the page on release. A positive value (finger moved
                // right) goes to the previous page, a negative one to the next, and zero passes 0
                // to the overlay.
                float target = 0;
                if (percent > 0) {
                    target = 1;
                } else if (percent < 0) {
                    target = -1;
                }
                // The overlay can still be null if the gesture had no ACTION_MOVE.
                if (animationView != null) {
                    animationView.startAnimation(target);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                mStartX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with a width of 1000, a 250 px drag to the right gives percent 0.25.
                // Drags longer than the width clamp to -1 or 1.
                mMoveX = event.getX() - mStartX;
                createAnimationView();
                isSlide = true;
                percent = mMoveX / getWidth();
                if (percent < -1) {
                    percent = -1;
                } else if (percent > 1) {
                    percent = 1;
                }
                // The first move shows the overlay, which hides the current view and pauses the
                // timer.
                if (!isAnimationViewVisible()) {
                    setAnimationViewVisible(true);
                }
                // Snapshots must be loaded before the percent is applied, so the overlay has both
                // pages to draw.
                switchAniamtionBitmap(percent);
                animationView.setAnimationPercent(percent);
                break;
        }
        return true;
    }

    // 是否正在手动滑动
    private Boolean isSlide = false;

    /*
     * 创建动画视图
     */
    private void createAnimationView() {
        // Created once on first need and then reused. This view registers as its page-change
        // listener.
        if (animationView == null) {
            animationView = new AnimationView(getContext());
            animationView.setOnAnimationViewListener(this);
        }
    }

    /*
     * 动画视图是否显示
     */
    protected boolean isAnimationViewVisible() {
        // Visible means attached as a child, because showing and hiding add and remove the
        // overlay.
        return animationView != null && animationView.getParent() != null;
    }

    /*
     * 根据当前位置设置滚动的前后View
     */
    private void switchAniamtionBitmap(float xOffset) {
        // Snapshots are retaken only when no direction is set yet, or when the drag has crossed to
        // the opposite sign (for example direction 1 with xOffset -0.1). A positive offset pairs
        // the current page with the previous one, a negative offset with the next.
        if (animationView.direction == 0 || animationView.direction * xOffset < 0) {
            initAniamtionView(getViewBitmap(current_view), getViewBitmap(xOffset > 0 ? front_view : next_view));
        }
    }

    /*
     * 获取对应view的bitmap
     */
    protected Bitmap getViewBitmap(View v) {
        // Returns the view's drawing-cache bitmap, built on demand.
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        return v.getDrawingCache();
    }

    /**
     * 初始化滚动动画的内视图
     */
    private void initAniamtionView(Bitmap bitmap1, Bitmap bitmap2) {
        animationView.setBitmap(bitmap1, bitmap2);
    }

    /*
     * 圆点绘制
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(1.0f);
        paint.setStyle(Paint.Style.FILL);
        if (adapter != null) {
            int count = adapter.getCount();
            // Centres the row of dots. With width 1080, 3 dots, gap 30 and radius 12: (1080 -
            // 2*42)/2 = 498, so the centres fall at 498, 540 and 582.
            int sc = (getWidth() - ((count - 1) * (indicator_space + indicator_size))) / 2;
            for (int i = 0; i < count; i++) {
                if (current_position == i) {
                    paint.setColor(selected_color);
                } else {
                    paint.setColor(unselected_color);
                }
                // Drawn after the children, so the dots stay above both the pages and the overlay.
                canvas.drawCircle(sc + (indicator_space + indicator_size) * i, getHeight() - padding_to_bottom, indicator_size, paint);
            }
        }
    }

    /*
     * 设置动画视图是否可见
     */
    protected void setAnimationViewVisible(boolean visible) {
        // Nothing to show or hide until a drag or a timer step has created the overlay.
        if (animationView == null) {
            return;
        }
        if (visible) {
            // Added last, so it draws above the pages. The real current view is hidden, leaving
            // only the snapshots visible.
            addView(animationView, mLayoutParams);
            current_view.setVisibility(INVISIBLE);
            //动画进行时隐藏当前视图并暂停自动轮播
            handler.removeCallbacks(runnable);
        } else {
            removeView(animationView);
            current_view.setVisibility(VISIBLE);
            // Clearing the direction makes switchAniamtionBitmap take fresh snapshots on the next
            // drag.
            animationView.direction = 0;
            //动画结束后显示当前视图并恢复自动轮播
            handler.postDelayed(runnable, auto_time);
        }
    }

    /*
     * 设置当前位置
     */
    public void setCurrent_position(int position) {
        // A position at or beyond the count is ignored. A negative position passes this check, and
        // updateView wraps it to the last page.
        if (adapter == null || adapter.getCount() <= 0 || position >= adapter.getCount()) {
            return;
        }
        // Restarts the countdown, so a full interval passes after a manual jump.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, auto_time);
        this.current_position = position;
        updateView();
    }

    /*
     * 更新视图
     */
    private void updateView() {
        // Removing all children also detaches the overlay. The next call then makes the old
        // current view visible, resets the direction and re-arms the timer.
        removeAllViews();
        setAnimationViewVisible(false);
        if (adapter.getCount() > 0) {
            // Wraps one step past either end, because pageChanged can leave current_position at -1
            // or at the count.
            if (current_position >= adapter.getCount()) current_position = 0;
            if (current_position < 0) current_position = adapter.getCount() - 1;
            // Old views are passed as convertView so the adapter can rebind them. With a single
            // item, all three pages come from position 0.
            current_view = adapter.getView(current_position, current_view, null);
            front_view = adapter.getView(getPosition(current_position - 1), front_view, null);
            next_view = adapter.getView(getPosition(current_position + 1), next_view, null);
            // The add order sets the drawing order. The neighbours are then made invisible but
            // stay laid out, so they can still be captured as bitmaps.
            addView(front_view);
            addView(current_view);
            addView(next_view);
            if (pageChangeListener != null) {
                // Fires on every rebuild, including data changes and adapter swaps, not only on
                // page turns.
                pageChangeListener.OnPageChange(current_position);
            }
            front_view.setVisibility(INVISIBLE);
            next_view.setVisibility(INVISIBLE);
            current_view.setVisibility(VISIBLE);
            postInvalidate();
        }
    }

    /**
     * Wraps by one step. With a count of 5, -1 becomes 4 and 5 becomes 0.
     */
    private int getPosition(int i) {
        if (i >= adapter.getCount()) i = 0;
        if (i < 0) i = adapter.getCount() - 1;
        return i;
    }

    @Override
    public void pageChanged(float xOffset) {
        // 1 means a rightward drag to the previous page, and -1 a leftward drag or timer step to
        // the next page. Any other value keeps the position.
        if (xOffset == 1) {
            current_position--;
        } else if (xOffset == -1) {
            current_position++;
        }
        updateView();
        // Clearing isSlide lets the timer step run again. Resetting percent means a later release
        // with no move passes 0.
        isSlide = false;
        percent = 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending timer step so it cannot run after the view leaves the window.
        handler.removeCallbacks(runnable);
    }

    public interface PageChangeListener {
        void OnPageChange(int index);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (adapter == null || adapter.getCount() <= 0) {
                return;
            }
            createAnimationView();
            // Skips this step while the user drags or an animation plays. The timer is re-armed
            // later, when the overlay is hidden.
            if (animationView.isAnimationRunning() || isSlide) {
                return;
            }
            // -1 loads the current and next snapshots, and animating toward -1 heads to the next
            // page, the same as a leftward swipe.
            switchAniamtionBitmap(-1);
            if (!isAnimationViewVisible()) {
                setAnimationViewVisible(true);
            }
            animationView.startAnimation(-1);
        }
    };
}
