/*
 * Passes plain RxJava results, without the APIResult envelope, to a PressureAPICallback and tidies
 * the activity's loading UI when the stream ends. Unlike PressureAPIObserver it checks no result
 * code and shows no toast on failure. A null item becomes an error, and onError and onComplete
 * both finish with onFinish.
 */
package com.garsavel.blood.pressure.module.network;

import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.oblenix.common.core.ui.base.BaseActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

public class PressureFitAPIObserver<T> implements Observer<T> {

    /**
     * When true, onError also removes the last child of the activity's root ConstraintLayout.
     */
    private boolean showLoadingView = false;
    /**
     * When false, onComplete keeps the loading dialog; onError dismisses it in every case.
     */
    private boolean autoLoadingViewDismiss = true;

    private static final String TAG = PressureFitAPIObserver.class.getSimpleName();
    private WeakReference<BaseActivity> mWeakReference;
    private PressureAPICallback<T> mCallback;

    public PressureFitAPIObserver(BaseActivity activity, PressureAPICallback<T> callback) {
        mWeakReference = new WeakReference<>(activity);
        mCallback = callback;
    }

    public PressureFitAPIObserver(BaseActivity baseActivity, boolean showLoadingView, PressureAPICallback<T> callback) {
        this(baseActivity, callback);
        this.showLoadingView = showLoadingView;
    }

    public PressureFitAPIObserver(BaseActivity baseActivity, boolean showLoadingView, boolean autoLoadingViewDismiss, PressureAPICallback<T> callback) {
        this(baseActivity, callback);
        this.showLoadingView = showLoadingView;
        this.autoLoadingViewDismiss = autoLoadingViewDismiss;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        mCallback.onSubscribe(disposable);
    }

    @Override
    public void onNext(T body) {
        // A null item goes to the callback's onError instead of onNext, and this path itself calls
        // no onFinish.
        if (body == null) {
            mCallback.onError(new IllegalAccessError("network result is null"));
            return;
        }
        mCallback.onNext(body);
    }

    private void removeLoadingView() {
        // Requires that the content view's first child is a ConstraintLayout with a child to
        // remove; the activity must still be reachable, which onError checks first.
        ViewGroup rootView = (ViewGroup) mWeakReference.get().findViewById(android.R.id.content);
        ConstraintLayout activityRootView = (ConstraintLayout) rootView.getChildAt(0);
        activityRootView.removeViewAt(activityRootView.getChildCount() - 1);
    }

    @Override
    public void onError(Throwable throwable) {
        Log.e(TAG, "onError: " + throwable);
        // The weak reference may already be cleared, so the UI work is then skipped while the
        // callback still gets onError and onFinish.
        if (mWeakReference.get() != null) {
            mWeakReference.get().dismissLoadingDialog();
            if (showLoadingView) {
                removeLoadingView();
            }
        }
        mCallback.onError(throwable);
        mCallback.onFinish();
    }

    @Override
    public void onComplete() {
        if (mWeakReference.get() != null) {
            if (autoLoadingViewDismiss) {
                mWeakReference.get().dismissLoadingDialog();
            }
        }
        mCallback.onFinish();
    }

    private void showToast(@StringRes int msgId) {
        if (mWeakReference.get() != null) {
            mWeakReference.get().showToast(msgId);
        }
    }

    private void showToast(String msg) {
        if (mWeakReference.get() != null) {
            mWeakReference.get().showToast(msg);
        }
    }
}
