/*
 * Holds a user's profile and login data, plus a nested Member type for records tied to that user.
 * Values pass through the accessors unchanged except the birth date getters, which replace an
 * empty or rejected date with a fixed fallback and write that fallback back into the field. The
 * user object keeps two Member lists, member and member_list, each with its own getter and setter.
 * Both the outer class and Member implement Serializable, so a profile and its member lists can be
 * serialized together when the list implementations allow it.
 */
package com.garsavel.blood.pressure.module.network.entity.response;

import android.text.TextUtils;

import com.garsavel.blood.pressure.config.Constant;
import com.garsavel.blood.pressure.utils.PressureUtil;

import java.io.Serializable;
import java.util.List;

public class UserDetailInfo implements Serializable {

    private String avatar;
    private String birthday;
    private String email;
    private int gender;
    private int height;
    private String nick_name;
    private String rid;
    private String userid;
    private String token;
    /**
     * The field is named isRegister, but its accessors are isRegister and setRegister, so
     * JavaBeans-style tools see a property called register.
     */
    private boolean isRegister;
    private int weight;
    /**
     * member and member_list are separate lists: setting one leaves the other untouched, and each
     * stays null until its own setter runs.
     */
    private List<Member> member;
    // 成员列表
    private List<Member> member_list;
    private String t_email;
    private String c_cid;
    /**
     * is_customer_care and login_type are int codes returned exactly as stored; nothing here
     * limits their values.
     */
    private int is_customer_care;
    private int login_type;

    public String getC_cid() {
        return c_cid;
    }

    public void setC_cid(String c_cid) {
        this.c_cid = c_cid;
    }

    public int getIs_customer_care() {
        return is_customer_care;
    }

    public void setIs_customer_care(int is_customer_care) {
        this.is_customer_care = is_customer_care;
    }

    public String getT_email() {
        return t_email;
    }

    public void setT_email(String t_email) {
        this.t_email = t_email;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isRegister() {
        return isRegister;
    }

    public void setRegister(boolean register) {
        isRegister = register;
    }

    public int getLogin_type() {
        return login_type;
    }

    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }

    /**
     * getMember_list and getMember return the stored list objects themselves, so callers that
     * modify them change this object's state.
     */
    public List<Member> getMember_list() {
        return member_list;
    }

    public List<Member> getMember() {
        return member;
    }

    public void setMember_list(List<Member> member_list) {
        this.member_list = member_list;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthday() {
        // Validity is judged by PressureUtil.isDate against Constant.DATE_FORMAT_YYMMDD, and a
        // null, empty or rejected value is replaced.
        if(TextUtils.isEmpty(birthday) || !PressureUtil.isDate(birthday, Constant.DATE_FORMAT_YYMMDD)) {
            // The getter writes the fallback into the field, so after one call with birthday ""
            // the object holds "1990-01-01" and later serialization carries it; setBirthday can
            // overwrite it again.
            birthday = "1990-01-01";
        }
        return birthday;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * gender is an int here, while ServiceChatInfo.CustomerInfo keeps gender as a String, so
     * moving values between them needs a conversion.
     */
    public int getGender() {
        return gender;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setMember(List<Member> member) {
        this.member = member;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getRid() {
        return rid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * Static, so it can be built without a UserDetailInfo instance; its fields mix profile data,
     * numeric readings, separate year, month and date ints, and five tag strings.
     */
    public static class Member implements Serializable    {

        private String avatar;
        private String t_email;
        private String birthday;
        private int bpm;
        private String ctime;
        /**
         * year, month and date are independent ints; setting one never updates the others or
         * ctime.
         */
        private int month;
        private int date;
        private String device;
        private int dbp;
        private String email;
        private int area;
        private int gender;
        private String nick_name;
        private String mid;
        private int pp;
        private int sbp;
        private int status;
        /**
         * tag1 through tag5 are five independent strings with no list form, so each one is read
         * and written through its own pair of accessors.
         */
        private String tag1;
        private String tag2;
        private String tag3;
        private String tag4;
        private String tag5;
        private int year;
        /**
         * Member has three id-like strings, _id, mid and userid, each set separately; none is
         * derived from the others.
         */
        private String _id;
        private String birth;
        private String userid;
        private String desc;

        public String getT_email() {
            return t_email;
        }

        public void setT_email(String t_email) {
            this.t_email = t_email;
        }

        public String getBirthday() {
            // Same rule as the outer getBirthday: a null, empty or rejected birthday is
            // overwritten in place with "1990-01-01" before it is returned.
            if(TextUtils.isEmpty(birthday) || !PressureUtil.isDate(birthday, Constant.DATE_FORMAT_YYMMDD)) {
                birthday = "1990-01-01";
            }
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getBirth() {
            // birth is a separate field from birthday with its own identical fallback, so
            // repairing one leaves the other alone. For example, with birthday set and birth null,
            // getBirth stores and returns "1990-01-01" while birthday keeps its value.
            if(TextUtils.isEmpty(birth)|| !PressureUtil.isDate(birth, Constant.DATE_FORMAT_YYMMDD)) {
                birth = "1990-01-01";
            }
            return birth;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }


        public void set_id(String _id) {
            this._id = _id;
        }

        public String get_id() {
            return _id;
        }

        public void setArea(int area) {
            this.area = area;
        }

        public int getArea() {
            return area;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatar() {
            return avatar;
        }


        public void setBpm(int bpm) {
            this.bpm = bpm;
        }

        public int getBpm() {
            return bpm;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getCtime() {
            return ctime;
        }

        public void setDate(int date) {
            this.date = date;
        }

        public int getDate() {
            return date;
        }

        public void setDbp(int dbp) {
            this.dbp = dbp;
        }

        public int getDbp() {
            return dbp;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public String getDevice() {
            return device;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getMid() {
            return mid;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getMonth() {
            return month;
        }

        public void setPp(int pp) {
            this.pp = pp;
        }

        public int getPp() {
            return pp;
        }

        public void setSbp(int sbp) {
            this.sbp = sbp;
        }

        public int getSbp() {
            return sbp;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public void setTag1(String tag1) {
            this.tag1 = tag1;
        }

        public String getTag1() {
            return tag1;
        }

        public void setTag2(String tag2) {
            this.tag2 = tag2;
        }

        public String getTag2() {
            return tag2;
        }

        public void setTag3(String tag3) {
            this.tag3 = tag3;
        }

        public String getTag3() {
            return tag3;
        }

        public void setTag4(String tag4) {
            this.tag4 = tag4;
        }

        public String getTag4() {
            return tag4;
        }

        public void setTag5(String tag5) {
            this.tag5 = tag5;
        }

        public String getTag5() {
            return tag5;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUserid() {
            return userid;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getYear() {
            return year;
        }
    }
}
