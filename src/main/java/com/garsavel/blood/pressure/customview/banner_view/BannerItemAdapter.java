/*
 * Adapter that supplies BannerView with one image view for each BannerItem in a list. getView
 * inflates the data-binding layout only when no view is passed in for reuse, and keeps the binding
 * in the view's tag. When a view is reused, the binding is read back and only the image resource
 * is set again.
 */
package com.garsavel.blood.pressure.customview.banner_view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.databinding.PressureBannerItemLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class BannerItemAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount returns 0 until setBannerItems is called.
     */
    List<BannerItem> bannerItems = new ArrayList<>();
    private Context context;

    public BannerItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up in getCount and
     * getView.
     */
    public void setBannerItems(List<BannerItem> bannerItems) {
        this.bannerItems = bannerItems;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return bannerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return bannerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is also used as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PressureBannerItemLayoutBinding binding;
        View view;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.pressure_banner_item_layout,
                    parent,
                    false);
            view = binding.getRoot();
            // Storing the binding in the tag lets the reuse branch cast it back instead of
            // inflating and looking up children again.
            view.setTag(binding);
        } else {
            view = convertView;
            binding = (PressureBannerItemLayoutBinding) view.getTag();
        }
        BannerItem item = bannerItems.get(position);
        binding.ivPicture.setImageResource(item.getRes_id());
        return view;
    }
}
