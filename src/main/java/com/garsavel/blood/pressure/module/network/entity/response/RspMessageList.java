/*
 * Holds a list of chat messages for display in a list that has several item types. Gson reads the
 * nested CustomerInfo through @SerializedName, so some Java field names differ from the JSON keys.
 * ChatBean implements MultiItemEntity, and getItemType turns each message's type code and sender
 * into a view type by asking UserManager whether send_from is the current user. ChatBean also
 * carries a sendStatus and a second CustomerInfo, customer_care_info, kept beside the ordinary
 * customer_info.
 */
package com.garsavel.blood.pressure.module.network.entity.response;

import cn.oblenix.common.core.module.network.Response;

import com.garsavel.blood.pressure.component.UserManager;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RspMessageList extends Response {

    private List<ChatBean> message_list;

    public List<ChatBean> getMessage_list() {
        return message_list;
    }

    public void setMessage_list(List<ChatBean> message_list) {
        this.message_list = message_list;
    }



    public static class CustomerInfo implements Serializable {
        /**
         * Gson fills uid from the JSON key "userid". Renaming the Java field keeps parsing
         * working, but changing the annotation value does not.
         */
        @SerializedName("userid")
        private String uid;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("contact_info")
        private String contact_info;
        /**
         * username is read from the key "nickName", not "username"; code that builds this object
         * from other sources has to use setUsername.
         */
        @SerializedName("nickName")
        private String username;

        /**
         * gender has no annotation, so Gson matches it by the field name "gender"; it has no
         * getter or setter in this class.
         */
        private int  gender;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getContact_info() {
            return contact_info;
        }

        public void setContact_info(String contact_info) {
            this.contact_info = contact_info;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * Implementing both Serializable and MultiItemEntity lets one object serve as parsed data and
     * as an adapter item.
     */
    public static class ChatBean implements Serializable , MultiItemEntity{

        private CustomerInfo customer_info;
        private CustomerInfo customer_care_info;
        private int id;
        private String uid;
        private String message_index;
        private String send_from;
        private String send_to;
        private String msg_body;
        private int msg_type;
        private String msg_info;
        private double ctime;
        /**
         * sendStatus carries no annotation and defaults to 0 when it is never set or absent from
         * the parsed data.
         */
        private int sendStatus;


        public int getSendStatus() {
            return sendStatus;
        }

        public void setSendStatus(int sendStatus) {
            this.sendStatus = sendStatus;
        }

        public CustomerInfo getCustomer_care_info() {
            return customer_care_info;
        }

        public void setCustomer_care_info(CustomerInfo customer_care_info) {
            this.customer_care_info = customer_care_info;
        }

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

        // Odd item types are own messages, even ones come from the other side
        @Override
        public int getItemType() {
            // msg_type 1 yields 1 or 2; for example, a msg_type 1 message sent by the current user
            // returns 1, and one from anyone else returns 2.
            if (this.getMsg_type() ==1) {
                if (UserManager.getInstance().isSelf(send_from)) {
                    return 1;
                }
                return 2;
            } else if (this.getMsg_type() ==2) {
                if (UserManager.getInstance().isSelf(send_from)) {
                    return 3;
                }
                return 4;
            }
            // Any other msg_type, including 0 when the field was absent, falls back to the same 1
            // or 2 as msg_type 1, so unknown types show like type 1. UserManager is asked again on
            // every call, since nothing is cached.
            if (UserManager.getInstance().isSelf(send_from)) {
                return 1;
            }
            return 2;

        }
    }
}
