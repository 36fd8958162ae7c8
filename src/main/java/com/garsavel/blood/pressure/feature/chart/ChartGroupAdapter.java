/*
 * Binds rows for a sectioned list: header rows show the section's header text, and data rows show
 * one RspMeasure's readings and slices of its ctime string, with clicks on the content and right
 * views reported to an item-child click listener.
 */
package com.garsavel.blood.pressure.feature.chart;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.config.Constant;
import com.garsavel.blood.pressure.module.database.entity.ChartSection;
import com.garsavel.blood.pressure.module.database.entity.RspMeasure;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChartGroupAdapter extends BaseSectionQuickAdapter<ChartSection, BaseViewHolder> {
    /**
     * The first layout is used for data rows, the second for group headers.
     */
    public ChartGroupAdapter(List<ChartSection> data) {
        super(R.layout.pressure_item_detail_data, R.layout.pressure_item_detail_group,data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ChartSection item) {
        helper.setText(R.id.tv_group, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChartSection item) {
        RspMeasure mRspMeasure = item.t;
        // For a 19-character ctime, tv_data_time gets characters 11 to 15, tv_day characters 5 and
        // 6, and tv_month characters 8 and 9.
        if (mRspMeasure != null) {
            // tv_sp shows the systolic, tv_bpm the pulse and tv_pi the diastolic value. ctime is
            // sliced by fixed offsets, so it must be at least 10 characters long.
            helper.setText(R.id.tv_sp, String.valueOf(mRspMeasure.getSbp()))
                    .setText(R.id.tv_bpm, String.valueOf(mRspMeasure.getBpm()))
                    .setText(R.id.tv_pi, Constant.DecimalFormat.format(mRspMeasure.getDbp()))
                    .setText(R.id.tv_data_time, mRspMeasure.getCtime().substring(mRspMeasure.getCtime().length() - 8,mRspMeasure.getCtime().length() - 3))
                    .setText(R.id.tv_day, mRspMeasure.getCtime().substring(5,7))
                    .setText(R.id.tv_month, mRspMeasure.getCtime().substring(8,10))
                    .addOnClickListener(R.id.content)
                    .addOnClickListener(R.id.right);
        }
    }
}
