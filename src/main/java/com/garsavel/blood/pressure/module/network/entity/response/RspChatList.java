/*
 * Wraps a list of chat messages in a Response subclass. ChatBean holds one message: its sender and
 * receiver ids, body, int type code, info text and a double time value, plus an optional nested
 * CustomerInfo with the person's avatar, name and contact text. Both nested classes implement
 * Serializable, so a ChatBean can be serialized together with its CustomerInfo. No method computes
 * anything; values pass through the setters and getters unchanged.
 */
package com.garsavel.blood.pressure.module.network.entity.response;

import cn.oblenix.common.core.module.network.Response;

import java.io.Serializable;
import java.util.List;

public class RspChatList extends Response {

    /**
     * message_list stays null until setMessage_list is called, so callers iterating
     * getMessage_list() must handle null as well as an empty list.
     */
    private List<ChatBean> message_list;

    public List<ChatBean> getMessage_list() {
        return message_list;
    }

    public void setMessage_list(List<ChatBean> message_list) {
        this.message_list = message_list;
    }



    /**
     * Static nested, so it can be created without an RspChatList instance.
     */
    public static class CustomerInfo implements Serializable {

        private String uid;
        private String avatar;
        private String username;
        private String contact_info;

        public String getContact_info() {
            return contact_info;
        }

        public void setContact_info(String contact_info) {
            this.contact_info = contact_info;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        /**
         * This is the only constructor, so there is no no-argument form. The parameter order is
         * avatar, contact_info, username, and uid is not set, so it stays null until setUid; for
         * example, new CustomerInfo("a.png", "x", "Ann") gives username "Ann" and contact_info
         * "x".
         */
        public CustomerInfo(String avatar, String contact_info, String username) {
            this.avatar = avatar;
            this.username = username;
            this.contact_info = contact_info;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    public static class ChatBean implements Serializable{

        private CustomerInfo customer_info;
        private int id;
        private String uid;
        private String message_index;
        private String send_from;
        private String send_to;
        private String msg_body;
        private int msg_type;
        private String msg_info;
        /**
         * ctime is a double here, while other response types in this package keep times as a long
         * or a String; convert explicitly when comparing them.
         */
        private double ctime;

        public CustomerInfo getCustomer_info() {
            return customer_info;
        }

        public void setCustomer_info(CustomerInfo customer_info) {
            this.customer_info = customer_info;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getMessage_index() {
            return message_index;
        }

        public void setMessage_index(String message_index) {
            this.message_index = message_index;
        }

        public String getSend_from() {
            return send_from;
        }

        public void setSend_from(String send_from) {
            this.send_from = send_from;
        }

        public String getSend_to() {
            return send_to;
        }

        public void setSend_to(String send_to) {
            this.send_to = send_to;
        }

        public String getMsg_body() {
            return msg_body;
        }

        public void setMsg_body(String msg_body) {
            this.msg_body = msg_body;
        }

        public int getMsg_type() {
            return msg_type;
        }

        public void setMsg_type(int msg_type) {
            this.msg_type = msg_type;
        }

        public String getMsg_info() {
            return msg_info;
        }

        public void setMsg_info(String msg_info) {
            this.msg_info = msg_info;
        }

        public double getCtime() {
            return ctime;
        }

        public void setCtime(double ctime) {
            this.ctime = ctime;
        }
    }
}
