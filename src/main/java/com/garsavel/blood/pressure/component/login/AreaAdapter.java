/*
 * Supplies the rows of an Android list of AreaBean entries and keeps each row's data binding in
 * the view tag so recycled rows reuse it. Each row shows the English name, with the phone code in
 * front when mType is not 0, plus a selection mark on the row whose code matches country_code.
 */
package com.garsavel.blood.pressure.component.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.databinding.PressureItemAreaBinding;
import com.garsavel.blood.pressure.module.network.entity.response.AreaBean;

import java.util.ArrayList;
import java.util.List;

public class AreaAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount returns 0 before setDatas runs; setDatas stores the caller's list
     * reference, and a null list would fail in getCount.
     */
    private List<AreaBean> datas = new ArrayList<>();
    private Context context;
    /**
     * Compared with each AreaBean.getCode() in getView to decide which row shows the selection
     * mark.
     */
    private String country_code="840";
    /**
     * 0 shows only the name; any other value puts the phone code in front of it.
     */
    private int mType=0;
    public AreaAdapter(Context context){
        this.context=context;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public void setSelectCode(String country_code){
        this.country_code=country_code;
        // Refreshes the list at once so the mark moves to the row with the new code.
        notifyDataSetChanged();
    }
    public void setDatas(List<AreaBean> datas) {
        // No notifyDataSetChanged here, so the caller must refresh the adapter after replacing the
        // list.
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PressureItemAreaBinding viewBind;
        // A row is inflated only when no recycled view is passed in; its binding is stored as the
        // tag so later reuse skips inflation.
        if (convertView == null) {
            viewBind = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pressure_item_area, parent, false);
            convertView = viewBind.getRoot();
            convertView.setTag(viewBind);
        } else {
            viewBind = (PressureItemAreaBinding) convertView.getTag();
        }
        AreaBean areaBean = datas.get(position);
        if(mType==0){
            viewBind.tvName.setText(areaBean.getEn_name());
        }else{
            // For example, phone code 1 and name Canada display as "(+1) Canada".
            viewBind.tvName.setText("(+"+areaBean.getPhone_code()+") "+areaBean.getEn_name());
        }
        // Visibility is set in both branches because a recycled row may still show the mark from
        // its previous item.
        if(areaBean.getCode().equals(country_code)){
            viewBind.ivSelected.setVisibility(View.VISIBLE);
        }else{
            viewBind.ivSelected.setVisibility(View.GONE);
        }
        return convertView;
    }
}
