/*
 * Supplies BaseAdapter rows for a list of members. setmList swaps in the list, and getView
 * inflates or reuses a row binding kept in the row view's tag, then fills the name and the image.
 * The image is a gender default, a bundled icon picked by a numeric avatar, or a URL loaded as a
 * circle.
 */
package com.garsavel.blood.pressure.feature.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import cn.oblenix.common.core.module.imageloader.ImageConfig;
import cn.oblenix.common.core.module.imageloader.ImageLoader;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.databinding.PressureSelectMenberBinding;
import com.garsavel.blood.pressure.module.network.entity.response.UserDetailInfo;
import com.garsavel.blood.pressure.utils.DecimalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the member popup, one per member in list order, so a row's position is the member
 * number.
 */
public class MenberAdapter extends BaseAdapter {

    private Context context;
    /**
     * Loaded once at construction and indexed by numeric avatars in getView.
     */
    private TypedArray headerIcons;
    private List<UserDetailInfo.Member> mList = new ArrayList<>();

    public MenberAdapter(Context context) {
        this.context = context;
        headerIcons = context.getResources().obtainTypedArray(R.array.pressure_user_image);
    }

    public void setmList(List<UserDetailInfo.Member> mList) {
        // Keeps the caller's list itself and triggers no refresh, so the caller has to notify the
        // adapter after setting a new list; a null list would make getCount throw.
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public UserDetailInfo.Member getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since rows have no other key.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PressureSelectMenberBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pressure_select_menber, parent, false);
            convertView = binding.getRoot();
            // The binding rides on the row's tag, so a recycled convertView hands back its views
            // without another lookup.
            convertView.setTag(binding);
        } else {
            binding = (PressureSelectMenberBinding) convertView.getTag();
        }

        UserDetailInfo.Member member = mList.get(position);
        if (member.getNick_name() != null && !"".equals(member.getNick_name())) {
            binding.tvName.setText(member.getNick_name());
        } else {
            // Null or empty nick names fall back to a 1-based label; for example, position 0 shows
            // "User1".
            binding.tvName.setText("User" + (position + 1));
        }

        // Gender 2 gets the women's default head, and any other value gets the men's.
        int defaultHead = member.getGender() == 2 ? R.mipmap.pressure_ic_default_user_women : R.mipmap.pressure_ic_default_user_man;
        if (member.getAvatar() == null || "".equals(member.getAvatar())) {
            binding.ivUser.setImageResource(defaultHead);
        } else if (DecimalUtil.isNum(member.getAvatar())) {
            // A numeric avatar is a 1-based index into pressure_user_image.
            binding.ivUser.setImageResource(headerIcons.getResourceId(Integer.parseInt(member.getAvatar()) - 1, 0));
        } else {
            // URL avatars load with the gender default as both placeholder and error image, so a
            // failed load still shows a head.
            ImageLoader.getInstance().display(context, new ImageConfig.Builder()
                    .url(member.getAvatar())
                    .into(binding.ivUser)
                    .placeholder(defaultHead)
                    .error(defaultHead)
                    .setCircle()
                    .build());
        }
        return convertView;
    }
}
