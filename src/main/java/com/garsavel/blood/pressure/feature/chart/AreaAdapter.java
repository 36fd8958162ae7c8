/*
 * Feeds a list-style widget one row per entry of a string-array resource, which is read once when
 * the adapter is built. Each row is inflated through data binding, and the binding is kept as the
 * row view's tag so recycled rows skip inflation and view lookup.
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

public class AreaAdapter extends BaseAdapter {
    private Context context;
    String[] stringArray;
    public AreaAdapter(Context context) {
        this.context = context;
        // The array is loaded only here, so a changed resource needs a new adapter; the count,
        // item and row text all read this same array.
        stringArray = context.getResources().getStringArray(R.array.pressure_area_list);
    }

    @Override
    public int getCount() {
        return stringArray.length;
    }

    @Override
    public String getItem(int position) {
        return stringArray[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PressureLayoutSelectorItemBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pressure_layout_selector_item, parent, false);
            convertView = binding.getRoot();
            // The tag is what the else branch casts back, so any convertView reaching it must have
            // been created by this method.
            convertView.setTag(binding);
        } else {
            binding = (PressureLayoutSelectorItemBinding) convertView.getTag();
        }
        // A position outside the array throws ArrayIndexOutOfBoundsException, as getItem does.
        binding.tvText.setText(stringArray[position]);
        return convertView;
    }
}
