/*
 * One banner slide: an image resource id, which the adapter displays, and a text tag stored
 * alongside it.
 */
package com.garsavel.blood.pressure.customview.banner_view;

public class BannerItem {
    private int res_id;
    private String tag;

    public BannerItem(int res_id, String tag) {
        this.res_id = res_id;
        this.tag = tag;
    }

    public int getRes_id() {
        return res_id;
    }

    public void setRes_id(int res_id) {
        this.res_id = res_id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
