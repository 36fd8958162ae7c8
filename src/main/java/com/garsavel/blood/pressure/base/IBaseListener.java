package com.garsavel.blood.pressure.base;

import cn.oblenix.common.core.exception.BaseException;

/**
 * Result callback from a model to its presenter.
 */
public interface IBaseListener<T> {
    void onSuccess(T data);

    /**
     * Failures arrive as the common library's BaseException.
     */
    void onError(BaseException e);
}
