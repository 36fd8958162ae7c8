/*
 * Response wrapper around a single measurement record, Data, and its optional tags. Data holds
 * ids, blood-pressure and pulse figures, a date as a long, a ctime string, year and month ints,
 * descriptive strings, a status code and up to five Tag references. Each Tag is just an image
 * string and a name. Every value is stored as received, with no conversion or checking.
 */
package com.garsavel.blood.pressure.module.network.entity.response;

public  class DataDetail {
    /**
     * The outer class has no setter, so data is filled only through reflective deserialization and
     * otherwise stays null.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * One record; every numeric field defaults to 0 and every string or Tag to null when its key
     * is missing.
     */
    public static class Data {
        private String _id;
        private int area;
        private int bpm;
        private String ctime;
        /**
         * date is numeric while ctime is a string; the two are stored separately and never
         * reconciled here.
         */
        private long date;
        private int dbp;
        private String desc;
        private String device;
        private String mid;
        /**
         * month and year are separate ints kept as received; nothing here checks their range or
         * derives them from date.
         */
        private int month;
        private String note;
        /**
         * pp is stored and returned as given; nothing in this class computes it from sbp and dbp.
         */
        private int pp;
        private int sbp;
        /**
         * status is an int code whose values this class does not interpret.
         */
        private int status;
        private String userid;
        private int year;
        /**
         * Five independent tag slots; any of them can be null, so readers must null-check each one
         * separately.
         */
        private Tag tag1;
        private Tag tag2;
        private Tag tag3;
        private Tag tag4;
        private Tag tag5;

        public void set_id(String _id) {
            this._id = _id;
        }

        /**
         * 获取 _id
         * {@link #_id}
         */
        public String get_id() {
            return _id;
        }


        public void setArea(int area) {
            this.area = area;
        }

        /**
         * 获取 area
         * {@link #area}
         */
        public int getArea() {
            return area;
        }

        public void setBpm(int bpm) {
            this.bpm = bpm;
        }

        /**
         * 获取 bpm
         * {@link #bpm}
         */
        public int getBpm() {
            return bpm;
        }

        public String getCtime() { return ctime; }

        public void setCtime(String ctime) {  this.ctime = ctime; }

        public void setDate(long date) {
            this.date = date;
        }

        /**
         * 获取 date
         * {@link #date}
         */
        public long getDate() {
            return date;
        }

        public void setDbp(int dbp) {
            this.dbp = dbp;
        }

        /**
         * 获取 dbp
         * {@link #dbp}
         */
        public int getDbp() {
            return dbp;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * 获取 desc
         * {@link #desc}
         */
        public String getDesc() {
            return desc;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        /**
         * 获取 device
         * {@link #device}
         */
        public String getDevice() {
            return device;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        /**
         * 获取 mid
         * {@link #mid}
         */
        public String getMid() {
            return mid;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        /**
         * 获取 month
         * {@link #month}
         */
        public int getMonth() {
            return month;
        }

        public void setNote(String note) {
            this.note = note;
        }

        /**
         * 获取 note
         * {@link #note}
         */
        public String getNote() {
            return note;
        }

        public void setPp(int pp) {
            this.pp = pp;
        }

        /**
         * 获取 pp
         * {@link #pp}
         */
        public int getPp() {
            return pp;
        }

        public void setSbp(int sbp) {
            this.sbp = sbp;
        }

        /**
         * 获取 sbp
         * {@link #sbp}
         */
        public int getSbp() {
            return sbp;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * 获取 status
         * {@link #status}
         */
        public int getStatus() {
            return status;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        /**
         * 获取 userid
         * {@link #userid}
         */
        public String getUserid() {
            return userid;
        }

        public void setYear(int year) {
            this.year = year;
        }

        /**
         * 获取 year
         * {@link #year}
         */
        public int getYear() {
            return year;
        }

        public Tag getTag1() {
            return tag1;
        }

        public void setTag1(Tag tag1) {
            this.tag1 = tag1;
        }

        public Tag getTag2() {
            return tag2;
        }

        public void setTag2(Tag tag2) {
            this.tag2 = tag2;
        }

        public Tag getTag3() {
            return tag3;
        }

        public void setTag3(Tag tag3) {
            this.tag3 = tag3;
        }

        public Tag getTag4() {
            return tag4;
        }

        public void setTag4(Tag tag4) {
            this.tag4 = tag4;
        }

        public Tag getTag5() {
            return tag5;
        }

        public void setTag5(Tag tag5) {
            this.tag5 = tag5;
        }
    }

    /**
     * A tag attached to a record: an image reference and a name, both plain strings.
     */
    public static class Tag {

        private String img;
        private String tag_name;

        public void setImg(String img) {
            this.img = img;
        }

        public String getImg() {
            return img;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getTag_name() {
            return tag_name;
        }
    }
}
