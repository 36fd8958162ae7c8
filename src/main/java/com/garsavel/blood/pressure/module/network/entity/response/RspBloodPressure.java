/*
 * Holds one blood pressure record as a Response subclass. Every field sits behind a matching
 * getter and setter that does no checks, conversions or derived values, so a value read back is
 * the one last set, or the Java default (0 for the ints, null for the strings) if it was never
 * set.
 */
package com.garsavel.blood.pressure.module.network.entity.response;

import cn.oblenix.common.core.module.network.Response;

public class RspBloodPressure extends Response {

    private String _id;
    private String userid;
    private int bpm;
    private int dbp;
    private int pp;
    private int sbp;
    private int status;
    /**
     * The tag fields and Note start with a capital letter while their setters take lowercase
     * parameters, so the setters assign them without a this prefix.
     */
    private String Tag;
    private String TagName;
    private String TagImg;
    private String TagSelectImg;
    private String Note;
    /**
     * Date is an int here while ctime is kept as a String, so the two time values are stored in
     * different forms and need converting before they can be compared.
     */
    private int Date;
    private String ctime;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getBpm() {
        return bpm;
    }

    public void setBpm(int bpm) {
        this.bpm = bpm;
    }

    public int getDbp() {
        return dbp;
    }

    public void setDbp(int dbp) {
        this.dbp = dbp;
    }

    public int getPp() {
        return pp;
    }

    public void setPp(int pp) {
        this.pp = pp;
    }

    public int getSbp() {
        return sbp;
    }

    public void setSbp(int sbp) {
        this.sbp = sbp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public String getTagName() {
        return TagName;
    }

    public void setTagName(String tagName) {
        TagName = tagName;
    }

    public String getTagImg() {
        return TagImg;
    }

    public void setTagImg(String tagImg) {
        TagImg = tagImg;
    }

    public String getTagSelectImg() {
        return TagSelectImg;
    }

    public void setTagSelectImg(String tagSelectImg) {
        TagSelectImg = tagSelectImg;
    }

    public String getNote() {
        return Note;
    }

    public void setNote(String note) {
        Note = note;
    }

    public int getDate() {
        return Date;
    }

    public void setDate(int date) {
        Date = date;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
}
