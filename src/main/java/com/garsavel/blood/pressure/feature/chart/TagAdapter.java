/*
 * Feeds a selector with a fixed "All tags" entry placed ahead of the loaded tags. Every position
 * is shifted by one, so count, item lookup and view binding all subtract one to reach mTagList.
 * Row views are inflated once through data binding, and the binding is kept in the view's tag for
 * reuse.
 */
package com.garsavel.blood.pressure.feature.chart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.databinding.PressureLayoutSelectorItemBinding;
import com.garsavel.blood.pressure.module.network.entity.response.RspTag;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends BaseAdapter {

    private Context    context;
    List<RspTag.ListBean> mTagList = new ArrayList<>();

    public TagAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list is ignored, which keeps the previous tags and skips the refresh. Otherwise the
     * given list is stored by reference and the attached view is told to redraw.
     */
    public void setmTagList(List<RspTag.ListBean> mTagList) {
        if (null == mTagList) {
            return;
        }
        this.mTagList = mTagList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The extra one is the "All tags" row, so an empty tag list still gives a count of 1.
        return 1 + mTagList.size();
    }

    @Override
    public RspTag.ListBean getItem(int position) {
        // Callers must handle null at position 0. Later positions map back by one: position 3
        // returns mTagList.get(2).
        if (position == 0) {
            return null;
        } else {
            return mTagList.get(position - 1);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PressureLayoutSelectorItemBinding binding;
        if (convertView == null) {
            // Passing parent with false lets the list view attach the row itself, while the layout
            // parameters still come from the parent.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.pressure_layout_selector_item, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else
            binding = (PressureLayoutSelectorItemBinding) convertView.getTag();

        // 第一项固定为"全部标签"
        if (position == 0) {
            binding.tvText.setText("All tags");
        } else {
            binding.tvText.setText(mTagList.get(position - 1).getTag_name());
        }

        return convertView;
    }
}
