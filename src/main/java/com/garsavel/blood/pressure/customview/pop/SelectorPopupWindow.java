/*
 * Wraps an adapter-backed list in an inflated popup layout and produces a configured
 * BackgroundDarkPopupWindow around it. The constructor inflates the view and attaches the adapter.
 * Callers may then set the item listener, cap the list height with resetListViewHeight, and call
 * build to get the window. Each build call creates a new window around the same inflated view.
 */
package com.garsavel.blood.pressure.customview.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.utils.PressureUtil;

/**
 * 弹窗选择框
 */
public class SelectorPopupWindow {

    private Context context;
    private BaseAdapter baseAdapter;
    View mPopView;
    ListView listView;

    private AdapterView.OnItemClickListener onItemClickListener;

    /**
     * Relies on the constructor having created listView, since the listener is applied to it
     * straight away.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
        listView.setOnItemClickListener(onItemClickListener);
    }


    public SelectorPopupWindow(Context context, BaseAdapter baseAdapter) {

        this.context = context;
        this.baseAdapter = baseAdapter;

        mPopView = LayoutInflater.from(context).inflate(R.layout.pressure_ppw_layout, null);
        listView = mPopView.findViewById(R.id.lv_list);
        listView.setAdapter(baseAdapter);
    }


    /**
     * 重新计算ListView的高度
     * @param maxCount 最大显示的条目的个数
     */
    public void resetListViewHeight(int maxCount) {

        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // Rows are sized from position 0 alone, so every row is counted at that row's height.
        View view = listAdapter.getView(0, null, listView);
        // 测量子View的宽高
        view.measure(0, 0);
        int height = view.getMeasuredHeight();

        int count = listAdapter.getCount();
        int dividerHeight = listView.getDividerHeight();

        LinearLayout.LayoutParams params = null;
        // Height is rows times (row height plus divider), capped at maxCount rows; e.g. 60px rows,
        // a 1px divider, 10 items and maxCount 5 give 61*5 = 305px, while 3 items give 183px.
        // Width is fixed at 180dp.
        if (count <= maxCount) {
            params = new LinearLayout.LayoutParams(PressureUtil.dip2px(context, 180.0F), (height + dividerHeight) * count);
        } else if (count > maxCount){
            params = new LinearLayout.LayoutParams(PressureUtil.dip2px(context, 180.0F), (height + dividerHeight) * maxCount);
        }
        listView.setLayoutParams(params);
    }


    public BackgroundDarkPopupWindow build() {
        BackgroundDarkPopupWindow ppw = new BackgroundDarkPopupWindow(mPopView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ppw.setAnimationStyle(R.anim.pressure_anim_filter_add);
        ppw.setFocusable(true);
        // An empty background together with outside-touchable lets a tap outside the popup dismiss
        // it.
        ppw.setBackgroundDrawable(new BitmapDrawable());
        ppw.setOutsideTouchable(true);

        ppw.setDarkColor(ContextCompat.getColor(context, R.color.pressure_half_transparent));
        ppw.resetDarkPosition();
        ppw.darkFillScreen();
        return ppw;
    }

}
