/*
 * Two no-argument hooks that a list owner implements; neither returns a result.
 */
package com.garsavel.blood.pressure.customview.loadmore;

/**
 * 下拉刷新，上啦加载的接口
 */
public interface ILoadMore {

    void refresh();


    void loadMore();
}
