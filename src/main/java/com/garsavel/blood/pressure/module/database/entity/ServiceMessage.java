/*
 * Models one message: its id, sender details, send time, body and type, plus flags for admin
 * origin and read state. Unlike the other entities it does not extend Response. It holds plain
 * values and offers a no-argument constructor and an all-fields constructor.
 */
package com.garsavel.blood.pressure.module.database.entity;

public class ServiceMessage {
    /**
     * This is a boxed Long, so it can stay null until it is assigned, while sendTime is a
     * primitive long that defaults to 0.
     */
    private Long message_id;
    private String sendFrom;
    private String t_email;
    private String avatar;
    private String username;
    private long sendTime;
    private String msg_body;
    private int msg_type;
    /**
     * Both flags default to false when the object is built through the no-argument constructor.
     */
    private boolean isAdmin = false;
    private boolean isRead = false;
    private String blong;

    public ServiceMessage() {
    }

    /**
     * Takes all eleven fields in declaration order; isAdmin and isRead sit side by side as
     * booleans, so swapped arguments still compile.
     */
    public ServiceMessage(Long message_id, String sendFrom, String t_email, String avatar, String username, long sendTime, String msg_body, int msg_type, boolean isAdmin, boolean isRead, String blong) {
        this.message_id = message_id;
        this.sendFrom = sendFrom;
        this.t_email = t_email;
        this.avatar = avatar;
        this.username = username;
        this.sendTime = sendTime;
        this.msg_body = msg_body;
        this.msg_type = msg_type;
        this.isAdmin = isAdmin;
        this.isRead = isRead;
        this.blong = blong;
    }

    public Long getMessage_id() {
        return this.message_id;
    }

    public void setMessage_id(Long message_id) {
        this.message_id = message_id;
    }

    public String getSendFrom() {
        return this.sendFrom;
    }

    public void setSendFrom(String sendFrom) {
        this.sendFrom = sendFrom;
    }

    public String getT_email() {
        return this.t_email;
    }

    public void setT_email(String t_email) {
        this.t_email = t_email;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public long getSendTime() {
        return this.sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getMsg_body() {
        return this.msg_body;
    }

    public void setMsg_body(String msg_body) {
        this.msg_body = msg_body;
    }

    public int getMsg_type() {
        return this.msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    /**
     * Named with get rather than is, so JavaBeans introspection reports the property as isAdmin;
     * isRead follows the same pattern.
     */
    public boolean getIsAdmin() {
        return this.isAdmin;
    }

    public void setIsAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public boolean getIsRead() {
        return this.isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getBlong() {
        return this.blong;
    }

    public void setBlong(String blong) {
        this.blong = blong;
    }

}
