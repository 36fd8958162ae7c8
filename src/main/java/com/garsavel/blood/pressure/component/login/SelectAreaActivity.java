/*
 * Lets the user pick a country from a list that LoginActivity passes in, or that is fetched from
 * the server when none was passed. areaBeans holds the full list and mShown the rows matching the
 * search text; showAreas rebuilds mShown and hands it to AreaAdapter whenever the list or the text
 * changes. The selection is kept as a country code in mCountryCode and in the adapter, so it
 * survives narrowing the list, and Confirm looks that code up in the full list to build the
 * result.
 */
package com.garsavel.blood.pressure.component.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.DataBindingUtil;

import cn.oblenix.common.core.module.network.RxSchedulers;
import cn.oblenix.common.core.util.AnkeLog;
import cn.oblenix.common.core.util.StatusBarUtil;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.databinding.PressureActivitySelectAreaBinding;
import com.garsavel.blood.pressure.module.network.PressureAPICallback;
import com.garsavel.blood.pressure.module.network.PressureAPIObserver;
import com.garsavel.blood.pressure.module.network.entity.response.AreaBean;
import com.garsavel.blood.pressure.module.network.service.PressureApiService;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Country picker for LoginActivity: a tapped row becomes the selection, and Confirm returns it as
 * the "area_bean" extra. The search field narrows the list by name.
 */
public class SelectAreaActivity extends KeepBaseActivity {

    private PressureActivitySelectAreaBinding mBinding;
    private AreaAdapter mAdapter;
    private ArrayList<AreaBean> areaBeans = new ArrayList<>();
    /**
     * The rows shown, which the list positions refer to.
     */
    private ArrayList<AreaBean> mShown = new ArrayList<>();
    /**
     * Code of the selected country, taken from the "country_code" extra and replaced by each
     * tapped row.
     */
    private String mCountryCode;
    private int mType;

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mCountryCode = extras.getString("country_code");
            // Read from the "mType" extra and handed to AreaAdapter unchanged.
            mType = extras.getInt("mType", 0);
            ArrayList<AreaBean> list = (ArrayList<AreaBean>) extras.getSerializable("area_beans");
            if (list != null) {
                areaBeans = list;
            }
        }
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_select_area);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
        mBinding.getRoot().setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        mAdapter = new AreaAdapter(this);
        mAdapter.setmType(mType);
        // The adapter marks the row whose code matches, so the caller's current country shows as
        // selected.
        mAdapter.setSelectCode(mCountryCode);
        mBinding.lvArea.setAdapter(mAdapter);
        showAreas();
    }

    @Override
    protected void initEvent() {
        mBinding.tvBack.setOnClickListener(v -> finish());
        mBinding.lvArea.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes mShown, not areaBeans: with a search active, position 1 is the
            // second matching row, not the second country overall.
            mCountryCode = mShown.get(position).getCode();
            mAdapter.setSelectCode(mCountryCode);
        });
        mBinding.tvOk.setOnClickListener(v -> {
            // If no country has the selected code, for example none was passed in and none was
            // tapped, no result is set and the caller gets RESULT_CANCELED.
            for (AreaBean areaBean : areaBeans) {
                if (areaBean.getCode().equals(mCountryCode)) {
                    Intent intent = new Intent();
                    intent.putExtra("area_bean", areaBean);
                    setResult(RESULT_OK, intent);
                    break;
                }
            }
            finish();
        });
        mBinding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showAreas();
            }
        });
    }

    /**
     * LoginActivity passes the list it has loaded; it is fetched here only if that was still
     * empty.
     */
    @Override
    protected void loadData() {
        if (!areaBeans.isEmpty()) {
            return;
        }
        PressureApiService apiService = PressureApiService.Factory.create();
        apiService.getCountry()
                .compose(RxSchedulers.compose(this, bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribe(new PressureAPIObserver(this, new PressureAPICallback<ArrayList<AreaBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed fetch is only logged, leaving the list empty.
                        AnkeLog.e(e.toString());
                    }

                    @Override
                    public void onNext(ArrayList<AreaBean> list) {
                        if (list != null) {
                            // Replaces the list, then reapplies any search text typed while it was
                            // loading.
                            areaBeans = list;
                            showAreas();
                        }
                    }
                }));
    }

    /**
     * Shows the countries whose English name contains the search text, ignoring case.
     */
    private void showAreas() {
        // An empty key is contained in every name, so with no search text the whole list shows.
        String key = mBinding.edtSearch.getText().toString().trim().toLowerCase(Locale.ENGLISH);
        mShown = new ArrayList<>();
        for (AreaBean areaBean : areaBeans) {
            if (areaBean.getEn_name().toLowerCase(Locale.ENGLISH).contains(key)) {
                mShown.add(areaBean);
            }
        }
        mAdapter.setDatas(mShown);
        mAdapter.notifyDataSetChanged();
    }
}
