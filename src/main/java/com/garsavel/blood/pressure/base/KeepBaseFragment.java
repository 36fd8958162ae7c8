package com.garsavel.blood.pressure.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.oblenix.common.core.ui.base.BaseActivity;

import com.trello.rxlifecycle2.components.support.RxFragment;

import org.simple.eventbus.EventBus;

/**
 * App fragment base: the view comes from initView; once it is created the fragment is subscribed
 * to EventBus and loadData runs. The subscription ends with the view.
 */
public abstract class KeepBaseFragment extends RxFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered only once the view exists, so subscriber methods and loadData can use views.
        EventBus.getDefault().register(this);
        loadData();
    }

    @Override
    public void onDestroyView() {
        // Mirrors onViewCreated, so a recreated view registers again without a double
        // registration.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public BaseActivity getBaseActivity() {
        // Null while the fragment is detached; throws if the host is not a BaseActivity.
        return (BaseActivity) getActivity();
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container);

    protected abstract void loadData();
}
