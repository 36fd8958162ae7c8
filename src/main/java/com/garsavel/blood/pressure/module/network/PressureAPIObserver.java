/*
 * Adapts an RxJava stream of APIResult envelopes to a PressureAPICallback while keeping the
 * hosting activity's UI in step. onNext unwraps the envelope: a normal result passes its data on,
 * and code 11 logs the user out and returns to the login screen. Code 13 shows the offline dialog,
 * and any other code shows the server message and reports an error. onError always dismisses the
 * loading dialog, onComplete does so unless told not to, and both end with onFinish. The activity
 * is held weakly, so each UI step is skipped once it has been collected.
 */
package com.garsavel.blood.pressure.module.network;

import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.oblenix.common.core.manager.ActivityManager;
import cn.oblenix.common.core.ui.base.BaseActivity;
import cn.oblenix.common.core.util.FileIOUtils;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.component.login.LoginSelectActivity;
import com.garsavel.blood.pressure.config.Constant;
import com.garsavel.blood.pressure.utils.DialogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;

public class PressureAPIObserver<T> implements Observer<APIResult<T>> {

    /**
     * When true, onError also removes the last child of the activity's root ConstraintLayout.
     */
    private boolean showLoadingView = false;
    /**
     * When false, onComplete leaves the loading dialog open; onError dismisses it regardless.
     */
    private boolean autoLoadingViewDismiss = true;

    private static final String TAG = PressureAPIObserver.class.getSimpleName();
    private WeakReference<BaseActivity> mWeakReference;
    private PressureAPICallback<T> mCallback;

    public PressureAPIObserver(BaseActivity activity, PressureAPICallback<T> callback) {
        mWeakReference = new WeakReference<>(activity);
        mCallback = callback;
    }

    public PressureAPIObserver(BaseActivity baseActivity, boolean showLoadingView, PressureAPICallback<T> callback) {
        this(baseActivity, callback);
        this.showLoadingView = showLoadingView;
    }

    public PressureAPIObserver(BaseActivity baseActivity, boolean showLoadingView, boolean autoLoadingViewDismiss, PressureAPICallback<T> callback) {
        this(baseActivity, callback);
        this.showLoadingView = showLoadingView;
        this.autoLoadingViewDismiss = autoLoadingViewDismiss;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        mCallback.onSubscribe(disposable);
    }

    @Override
    public void onNext(APIResult<T> body) {
        // A null envelope is treated as a failed request: the generic failure toast plus an error
        // to the callback.
        if (body == null) {
            showToast(R.string.pressure_text_network_request_data_fail);
            mCallback.onError(new IllegalAccessError("network result is null"));
            return;
        }
        if (body.isNormal()) {
            mCallback.onNext(body.getData());
        } else {
            // Codes 11 and 13 are handled here without calling the callback, so neither onNext nor
            // onError is delivered for them; nothing happens at all if the activity is gone.
            if (11 == body.getCode()) {
                if (mWeakReference.get() != null) {
                    StringBuilder builder = new StringBuilder();
                    // The log line records code, data, message and user id, but writes the token
                    // only as *** or null, for example
                    // code=11,data=null,message=...,userId=42,token=***------.
                    builder.append("code=").append(body.getCode()).append(",")
                            .append("data=").append(String.valueOf(body.getData())).append(",")
                            .append("message=").append(body.getMessage()).append(",")
                            .append("userId=").append(UserManager.getInstance().getUserInfo() != null ? UserManager.getInstance().getUserId() : "null").append(",")
                            .append("token=").append(UserManager.getInstance().getUserInfo() != null ? "***" : "null").append("------");
                    // Each write goes to a new file under the log directory, named after the
                    // current time in milliseconds and opened in append mode.
                    FileIOUtils.writeFileFromString(Constant.FilePath.LOG_PATH + File.separator + System.currentTimeMillis() + ".txt", builder.toString(), true);
                    // User state is cleared before the login screen is opened and the other
                    // activities are finished.
                    UserManager.getInstance().logout();
                    mWeakReference.get().openActivity(LoginSelectActivity.class);
                    ActivityManager.getInstance().finishOthersActivity(LoginSelectActivity.class);
                }
            } else if (13 == body.getCode()) {
                if (mWeakReference.get() != null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("code=").append(body.getCode()).append(",")
                            .append("data=").append(String.valueOf(body.getData())).append(",")
                            .append("message=").append(body.getMessage()).append(",")
                            .append("userId=").append(UserManager.getInstance().getUserInfo() != null ? UserManager.getInstance().getUserId() : "null").append(",")
                            .append("token=").append(UserManager.getInstance().getUserInfo() != null ? "***" : "null").append("------");
                    FileIOUtils.writeFileFromString(Constant.FilePath.LOG_PATH + File.separator + System.currentTimeMillis() + ".txt", builder.toString(), true);
                    DialogUtil.showOfflineDialog(mWeakReference.get());
                }
            } else {
                // An empty server message shows no toast, but the error still reaches the callback
                // with the code in its text.
                if (!TextUtils.isEmpty(body.getMessage())) {
                    showToast(body.getMessage());
                }
                mCallback.onError(new IllegalAccessError("请求成功，response code is't " + body.getCode()));
            }
        }
    }

    private void removeLoadingView() {
        // Assumes the first child of the content view is a ConstraintLayout with at least one
        // child; otherwise the cast or removeViewAt throws.
        ViewGroup rootView = (ViewGroup) mWeakReference.get().findViewById(android.R.id.content);
        ConstraintLayout activityRootView = (ConstraintLayout) rootView.getChildAt(0);
        activityRootView.removeViewAt(activityRootView.getChildCount() - 1);
    }

    @Override
    public void onError(Throwable throwable) {
        Log.e(TAG, "onError: " + throwable);
        // UI cleanup runs only while the activity is alive; the callback's onError and onFinish
        // run in either case, in that order.
        if (mWeakReference.get() != null) {
            mWeakReference.get().dismissLoadingDialog();
            showToast(R.string.pressure_text_network_request_data_fail);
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

    /**
     * Both toast helpers drop the message when the activity has been collected.
     */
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
