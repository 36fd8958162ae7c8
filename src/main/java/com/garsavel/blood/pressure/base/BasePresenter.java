package com.garsavel.blood.pressure.base;

import cn.oblenix.common.core.ui.base.BaseActivity;

/**
 * MVP presenter base holding the model and the view. The activity that registers the presenter
 * with KeepBaseActivity.regesterPresenter drops both when it is destroyed.
 */
public abstract class BasePresenter<M extends IBaseModel, V extends IBaseView> {
    protected M mModel;
    protected V mView;

    protected void attachModelView(M model, V view) {
        mModel = model;
        mView = view;
    }

    /**
     * Package-private, called from KeepBaseActivity.onDestroy. Afterwards both fields are null.
     */
    void detachModelView() {
        mModel = null;
        mView = null;
    }

    /**
     * The view is the activity itself, so it also serves as the activity that model requests are
     * bound to.
     */
    protected BaseActivity getBaseActivity() {
        // Null after detach; throws ClassCastException if the view is not a BaseActivity.
        return (BaseActivity) mView;
    }
}
