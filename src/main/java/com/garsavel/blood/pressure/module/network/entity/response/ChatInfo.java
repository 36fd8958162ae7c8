package com.garsavel.blood.pressure.module.network.entity.response;

import com.garsavel.blood.pressure.component.UserManager;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Chat message entity that is also a MultiItemEntity, so a multi-type list adapter can ask each
 * message which layout to use. It holds the sender and recipient ids, the message index, body,
 * type and info codes, a local send status, a time value as long, an Rid, and two nested profile
 * objects. getItemType combines msg_type with whether the current user sent the message and yields
 * view types 1 to 4.
 */
public class ChatInfo implements MultiItemEntity {

    private String send_from;
    private String send_to;
    private String msg_index;
    private String msg_body;
    private int msg_type;
    private int msg_info;
    /**
     * sendStatus is an int code stored as given; this class does not interpret it.
     */
    private int sendStatus;
    /**
     * ctime is a long here, while other entities keep their timestamps as String or Date.
     */
    private long ctime;
    /**
     * With default field naming, the capitalized names CustomerUid, CustomerCareUid and Rid are
     * the keys Gson matches, so renaming these fields changes which JSON keys are read.
     */
    private CustomerInfo CustomerUid;
    private CustomerCareInfo CustomerCareUid;
    private int Rid;

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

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

    public void setCustomerUid(CustomerInfo CustomerUid) {
        this.CustomerUid = CustomerUid;
    }

    public CustomerCareInfo getCustomerCareUid() {
        return CustomerCareUid;
    }

    public void setCustomerCareUid(CustomerCareInfo CustomerCareUid) {
        this.CustomerCareUid = CustomerCareUid;
    }


    /**
     * Profile of one chat participant as plain string fields; its shape is identical to
     * CustomerCareInfo.
     */
    public static class CustomerInfo {

        private String userid;
        private String m_mid;
        private String nickName;
        private String contact_info;
        private String gender;
        private String avatar;

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setM_mid(String m_mid) {
            this.m_mid = m_mid;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setContact_info(String contact_info) {
            this.contact_info = contact_info;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUserid() {
            return userid;
        }

        public String getM_mid() {
            return m_mid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getContact_info() {
            return contact_info;
        }

        public String getGender() {
            return gender;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * Same six string fields as CustomerInfo, kept as a separate type for the CustomerCareUid
     * slot.
     */
    public static class CustomerCareInfo {

        private String userid;
        private String m_mid;
        private String nickName;
        private String contact_info;
        private String gender;
        private String avatar;

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setM_mid(String m_mid) {
            this.m_mid = m_mid;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setContact_info(String contact_info) {
            this.contact_info = contact_info;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUserid() {
            return userid;
        }

        public String getM_mid() {
            return m_mid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getContact_info() {
            return contact_info;
        }

        public String getGender() {
            return gender;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * Chooses the view type from msg_type and sender: type 2 gives 3 if the current user sent it
     * and 4 otherwise; every other type gives 1 for own messages and 2 for others, e.g. msg_type 2
     * from another user yields 4, and msg_type 7 from self yields 1.
     */
    @Override
    public int getItemType() {
        if (getMsg_type() == 1){
            // isSelf is consulted on each call, so the result follows UserManager's current user
            // at the moment the list asks, not the moment the message arrived.
            if (UserManager.getInstance().isSelf(send_from)) { //发送方是否是自己的消息
                return 1;
            } else {
                return 2;
            }

        } else if (getMsg_type() == 2) {
            if (UserManager.getInstance().isSelf(send_from)) {
                return 3;
            } else {
                return 4;
            }
        }

        else {
            if (UserManager.getInstance().isSelf(send_from)) { //发送方是否是自己的消息
                return 1;
            } else {
                return 2;
            }
        }


    }
}
