/*
 * Binds one blood-pressure reading to each row of a quick-adapter list. convert grades the
 * systolic and diastolic pair through BloodPressureUtil and maps that grade to a background image
 * and a label. It then fills in the formatted time, heart rate and both pressure values. Clicks on
 * the content and right views are registered so they reach the adapter's item-child click
 * listener.
 */
package com.garsavel.blood.pressure.feature.chart;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.module.database.entity.RspMeasure;
import com.garsavel.blood.pressure.utils.BloodPressureUtil;
import com.garsavel.blood.pressure.utils.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PressureDataAdapter extends BaseQuickAdapter<RspMeasure, BaseViewHolder> {

    public PressureDataAdapter(int layoutResId, List<RspMeasure> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RspMeasure item) {
        // Grades 1 to 5 pick the matching image and label in the switch below. Any other value
        // keeps the grade-1 image and an empty label, because the switch has no default branch.
        int sysState = BloodPressureUtil.getBloodPressureSatus(item.getSbp(), item.getDbp());

        int imgView = R.mipmap.pressure_ic_pressure_status_1;
        String sysString = "";
        switch (sysState) {
            case 1:
                imgView = R.mipmap.pressure_ic_pressure_status_1;
                sysString = "Low";
                break;
            case 2:
                imgView = R.mipmap.pressure_ic_pressure_status_2;
                sysString = "Normal";
                break;
            case 3:
                imgView = R.mipmap.pressure_ic_pressure_status_3;
                sysString = "High-normal";
                break;
            case 4:
                imgView = R.mipmap.pressure_ic_pressure_status_4;
                sysString = "Grade 1 Hypertension";
                break;
            case 5:
                imgView = R.mipmap.pressure_ic_pressure_status_5;
                sysString = "Grade 2 Hypertension";
                break;

        }
        if(item != null) {
            // The stored ctime string is parsed to a date and formatted again for display, and the
            // numeric values are turned into text with String.valueOf.
            helper.setBackgroundRes(R.id.constraint_blood_pressure_value, imgView)
                    .setText(R.id.tv_messure_blood_status, sysString)
                    .setText(R.id.tv_messure_time, DateUtil.DateTimeToString(DateUtil.strToDatetime(item.getCtime())))
                    .setText(R.id.tv_heart_rate_value, String.valueOf(item.getBpm()))
                    .setText(R.id.tv_messure_sys_value, String.valueOf(item.getSbp()))
                    .setText(R.id.tv_messure_dia_value, String.valueOf(item.getDbp()))
                    .addOnClickListener(R.id.content)
                    .addOnClickListener(R.id.right);
        }

    }

}
