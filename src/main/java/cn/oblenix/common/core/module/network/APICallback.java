package cn.oblenix.common.core.module.network;

/**
 * 异步网络请求回调抽象类
 *
 * @param <T> 需要解析数据实体类类型
 */
public abstract class APICallback<T> {

    /**
     * 成功回调
     */
    public abstract void onNext(T data);

    /**
     * 失败回调
     */
    public abstract void onError(Throwable e);
}
