/*
 * Holds a tag list answer as ListBean entries, each with an id, a name, the owning userid and two
 * image addresses, one for the picked look and one for the unpicked look. ListBean can also be
 * built locally, from a name alone or from an id, a name and a pick state.
 */
package com.garsavel.blood.pressure.module.network.entity.response;

import cn.oblenix.common.core.module.network.Response;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Measurement tags: the shared ones (userid "all") and the user's own.
 */
public class RspTag extends Response {
    private ArrayList<ListBean> list;

    public ArrayList<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String tid;
        private String tag_name;
        private String userid;
        private String selected_img;
        private String unselected_img;
        /**
         * Local pick state, not sent by the server.
         */
        private boolean selected;

        /**
         * Builds a tag from its name alone; tid, userid and both images stay null, and selected
         * starts false.
         */
        public ListBean(String tag_name) {
            this.tag_name = tag_name;
        }

        /**
         * Builds a tag with a given pick state but no owner and no images.
         */
        public ListBean(String tid, String tag_name, boolean selected) {
            this.tid = tid;
            this.tag_name = tag_name;
            this.selected = selected;
        }

        public String getTid() {
            return tid;
        }

        public String getTag_name() {
            return tag_name;
        }

        public String getUserid() {
            return userid;
        }

        public String getSelected_img() {
            return selected_img;
        }

        public String getUnselected_img() {
            return unselected_img;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
