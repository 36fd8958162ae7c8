/*
 * Shows each tag's name in a quick-adapter list row. convert fills only the name view and skips
 * null items.
 */
package com.garsavel.blood.pressure.feature.chart;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.module.network.entity.response.RspTag;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TagPopAdapter extends BaseQuickAdapter<RspTag.ListBean, BaseViewHolder> {

    /**
     * The layout id comes from the caller and must contain a tv_name view.
     */
    public TagPopAdapter(int layoutResId, List<RspTag.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RspTag.ListBean item) {
        if(item!=null) {
            helper.setText(R.id.tv_name, item.getTag_name());
        }
    }
}
