/*
 * Request payload describing a tag: its id, name, description and three image references, one
 * general image plus separate images for the selected and unselected states. Every field is a
 * String with a plain getter and setter and no checks, so null or empty values pass through as
 * given.
 */
package com.garsavel.blood.pressure.module.network.entity.request;

import cn.oblenix.common.core.module.network.Request;

public class ReqTag extends Request {
    private String tag_desc; //tag描述
    private String selected_img; //   选中时显示的图片
    private String unselected_img; //未选中时显示的图片
    private String tag_name;
    /**
     * tag_img is stored independently of selected_img and unselected_img; nothing here derives one
     * from the others.
     */
    private String tag_img;
    /**
     * tid's accessors come first, even though the field is declared last.
     */
    private String tid;
    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getTag_desc() {
        return tag_desc;
    }

    public void setTag_desc(String tag_desc) {
        this.tag_desc = tag_desc;
    }

    public String getTag_img() {
        return tag_img;
    }

    public void setTag_img(String tag_img) {
        this.tag_img = tag_img;
    }

    public String getSelected_img() {
        return selected_img;
    }

    public void setSelected_img(String selected_img) {
        this.selected_img = selected_img;
    }

    public String getUnselected_img() {
        return unselected_img;
    }

    public void setUnselected_img(String unselected_img) {
        this.unselected_img = unselected_img;
    }


}
