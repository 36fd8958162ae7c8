package cn.oblenix.common.core.module.network;

import cn.oblenix.common.core.ui.base.BaseActivity;

import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the upstream on the io scheduler, delivers on the main thread and ends the stream with the
 * given lifecycle event.
 */
public class RxSchedulers {
    /**
     * lifecycle may be null. The stream is then bound to no lifecycle event and runs until it
     * completes or is disposed.
     */
    public static <T> ObservableTransformer<T, T> compose(LifecycleTransformer<T> lifecycle) {
        return upstream -> {
            Observable<T> observable = upstream
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            return lifecycle == null ? observable : observable.compose(lifecycle);
        };
    }

    /**
     * Same as {@link #compose(LifecycleTransformer)}, and shows the activity's loading dialog on
     * the main thread when subscribed; the observer is expected to dismiss it.
     */
    public static <T> ObservableTransformer<T, T> compose(BaseActivity activity, LifecycleTransformer<T> lifecycle) {
        return upstream -> {
            // The subscribeOn closest to the source wins, so upstream still runs on io. The second
            // subscribeOn moves doOnSubscribe, and so showLoadingDialog, onto the main thread.
            Observable<T> observable = upstream
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> activity.showLoadingDialog())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread());
            return lifecycle == null ? observable : observable.compose(lifecycle);
        };
    }
}
