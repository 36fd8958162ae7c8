package com.garsavel.blood.pressure.base;

import android.os.Bundle;

import cn.oblenix.common.core.ui.base.BaseActivity;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * App activity base: after the BaseActivity hooks (initData, initView, initEvent) it subscribes the
 * activity to EventBus and runs loadData. Registered presenters are detached on destroy.
 */
public abstract class KeepBaseActivity extends BaseActivity {
    private final List<BasePresenter> mPresenters = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate, so the init hooks have run before any event arrives.
        // loadData runs while subscribed.
        EventBus.getDefault().register(this);
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no event reaches the activity while it is torn down.
        EventBus.getDefault().unregister(this);
        // super.onDestroy ends the streams bound to DESTROY first, so no model result reaches a
        // detached presenter.
        super.onDestroy();
        for (BasePresenter presenter : mPresenters) {
            presenter.detachModelView();
        }
        // Cleared, so the destroyed activity no longer holds its presenters.
        mPresenters.clear();
    }

    /**
     * A presenter registered twice is simply detached twice.
     */
    public void regesterPresenter(BasePresenter presenter) {
        mPresenters.add(presenter);
    }

    protected abstract void loadData();
}
