// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served: the served BRVAH is 3.x/4.x with
// another API). An item of a BaseMultiItemQuickAdapter names its row type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
