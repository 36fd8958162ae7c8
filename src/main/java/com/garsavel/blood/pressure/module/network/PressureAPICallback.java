/*
 * Receives results from the observers. onNext and onError must be implemented, while onSubscribe
 * and onFinish do nothing unless overridden.
 */
package com.garsavel.blood.pressure.module.network;

import io.reactivex.disposables.Disposable;

public abstract class PressureAPICallback<T> {

    public abstract void onNext(T object);

    public void onSubscribe(Disposable disposable) {

    }

    public abstract void onError(Throwable throwable);

    public void onFinish() {

    }

}
