// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served: the served BRVAH is 3.x/4.x with
// another API). An item of a BaseSectionQuickAdapter: a header row with text, or a data row.
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.t = t;
    }
}
