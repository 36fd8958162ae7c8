package com.garsavel.blood.pressure.feature.device;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseFragment;
import com.garsavel.blood.pressure.databinding.PressureFragmentMineBinding;
import com.garsavel.blood.pressure.feature.mainpage.IPageChange;

/**
 * Placeholder page that takes part in page switching; it inflates its layout but has no data, view
 * or event logic yet.
 */
public class DeviceFragment extends KeepBaseFragment implements IPageChange {
    private PressureFragmentMineBinding mBinding;
    private static final String TAG = DeviceFragment.class.getSimpleName();

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the inflated root is returned to the base class, which
        // attaches it itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.pressure_fragment_mine, container, false);
        initData();
        initView();
        initEvent();
        return mBinding.getRoot();
    }

    private void initData() {

    }

    private void initView() {
    }

    private void initEvent() {

    }

    @Override
    protected void loadData() {

    }

    public static DeviceFragment newInstance() {
        return new DeviceFragment();
    }

    @Override
    public void onPageSelected(String title) {

    }

    @Override
    public void onPageUnSelected() {

    }
}
