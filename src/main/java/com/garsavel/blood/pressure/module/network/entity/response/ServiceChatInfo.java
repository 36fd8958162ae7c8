/*
 * Describes one service chat message: sender, receiver, body, int type and info codes, a long time
 * and an int Rid, plus a nested CustomerInfo for the person. Most accessors pass values through
 * unchanged. Only CustomerInfo's getNickName and getContact_info substitute values, and both key
 * on whether nickName is empty as judged by TextUtils.isEmpty, which treats null and "" alike.
 */
package com.garsavel.blood.pressure.module.network.entity.response;

import android.text.TextUtils;

import java.io.Serializable;

public class ServiceChatInfo implements Serializable {

    private String msg_index;
    private String send_from;
    private String send_to;
    private String msg_body;
    private int msg_type;
    /**
     * msg_info is an int here, while RspMessageList.ChatBean keeps msg_info as a String, so
     * copying between them needs a conversion.
     */
    private int msg_info;
    /**
     * ctime is a long here, not the double used by the chat list beans.
     */
    private long ctime;

    private int Rid;
    private CustomerInfo CustomerUid;

    public int getRid() {
        return Rid;
    }

    public void setRid(int rid) {
        Rid = rid;
    }

    public String getMsg_index() {
        return msg_index;
    }

    public void setMsg_index(String msg_index) {
        this.msg_index = msg_index;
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

    public int getMsg_info() {
        return msg_info;
    }

    public void setMsg_info(int msg_info) {
        this.msg_info = msg_info;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public CustomerInfo getCustomerUid() {
        return CustomerUid;
    }

    public void setCustomerUid(CustomerInfo customerUid) {
        CustomerUid = customerUid;
    }

    public static class CustomerInfo implements Serializable{
        private String userid;
        private String avatar;
        private String nickName;
        private String contact_info;
        private String gender;

        /**
         * Leaves every field null, so getNickName returns "Guest" and getContact_info returns ""
         * until the setters run.
         */
        public CustomerInfo() {
        }

        /**
         * The argument order is avatar, contact_info, nickName, userid; gender is left null.
         */
        public CustomerInfo(String avatar, String contact_info, String nickName, String userid) {
            this.avatar = avatar;
            this.contact_info = contact_info;
            this.nickName = nickName;
            this.userid = userid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setContact_info(String contactInfo) {
            this.contact_info = contactInfo;
        }

        public String getContact_info() {
            // The check is on nickName, not contact_info. With nickName null and contact_info "x"
            // this returns "", and with nickName "Ann" and contact_info null it returns null.
            if(TextUtils.isEmpty(nickName)) {
                return "";
            }
            return contact_info;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getGender() {
            return gender;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getNickName() {
            // Only the getter substitutes "Guest"; the field keeps its empty value, so
            // getContact_info still treats it as empty.
            if(TextUtils.isEmpty(nickName)) {
                return "Guest";
            }
            return nickName;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUserid() {
            return userid;
        }
    }
}
