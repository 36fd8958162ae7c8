/*
 * Pager adapter over a fixed list of pre-built page views. Each page's key object is the view
 * itself, so isViewFromObject is an identity check. instantiateItem adds the list's view to the
 * container, and destroyItem removes it without discarding it, so it can be added again. The list
 * is kept by reference, and its size is the page count.
 */
package com.garsavel.blood.pressure.feature.report;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    //上下文对象
    private Context context;
    //装载页面View的集合
    private List<View> strDrawables;

    public ImagePagerAdapter(Context context, List<View> strDrawables) {
        this.context = context;
        this.strDrawables = strDrawables;
    }

    @Override
    public int getCount() {
        return strDrawables.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    /**
     * 初始化一个条目
     */
    @Override
    public View instantiateItem(ViewGroup container, int position) {
        //1,取出对应位置的View
        View view = strDrawables.get(position);
        //2,把View添加到ViewPager容器中
        container.addView(view);
        //3,返回View对象
        return view;
    }

    /**
     * 销毁一个条目
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
