/*
 * Report response combining blood-pressure and heart-rate summaries: overall averages plus
 * per-period Data entries. Averages are stored as floats, but the blood-pressure average getters
 * round them to int with Math.round, while the bpm average getters return the float unchanged.
 * Gson reads and writes the fields directly, so this rounding applies only to Java callers, and
 * values serialized back out keep their fractions.
 */
package com.garsavel.blood.pressure.module.network.entity.response;

import cn.oblenix.common.core.module.network.Response;

import java.io.Serializable;
import java.util.List;

public class PdfReport extends Response {
    /**
     * Per-period rows; null if absent from the response.
     */
    private List<Data> list;
    private float avg_dbp;
    private float avg_sbp;
    private float avg_bpm;

    /**
     * Not rounded, unlike the dbp and sbp averages, so callers get the fraction, e.g. 72.4.
     */
    public float getAvg_bpm() {
        return avg_bpm;
    }

    public void setAvg_bpm(float avg_bpm) {
        this.avg_bpm = avg_bpm;
    }

    /**
     * Math.round rounds half up, so 79.5 gives 80 and 79.4 gives 79; a value set through
     * setAvg_dbp therefore cannot be read back with its fraction.
     */
    public int getAvg_dbp() {
        return Math.round(avg_dbp);
    }

    public void setAvg_dbp(float avg_dbp) {
        this.avg_dbp = avg_dbp;
    }

    /**
     * Same rounding as getAvg_dbp, e.g. 125.5 gives 126.
     */
    public int getAvg_sbp() {
        return Math.round(avg_sbp);
    }

    public void setAvg_sbp(float avg_sbp) {
        this.avg_sbp = avg_sbp;
    }

    /**
     * A row holds both pressure and bpm extremes, so a single list can drive both parts of the
     * report.
     */
    public static class Data implements Serializable {
        private int _id;
        private float avg_dbp; //平均值 - 舒张压
        private float avg_sbp; //平均值 - 收缩压
        private String ctime; //日期
        private int max_dbp; //最高值 - 舒张压
        private int max_sbp; //最高值 - 收缩压
        private int min_dbp; //最低值 - 舒张压
        private int min_sbp; //最低值 - 收缩压

        /**
         * The bpm maximum and minimum are ints, unlike avg_bpm, which stays a float.
         */
        private int max_bpm;

        private int min_bpm;

        private float avg_bpm;

        public int getMax_bpm() {
            return max_bpm;
        }

        public void setMax_bpm(int max_bpm) {
            this.max_bpm = max_bpm;
        }

        public int getMin_bpm() {
            return min_bpm;
        }

        public void setMin_bpm(int min_bpm) {
            this.min_bpm = min_bpm;
        }

        public float getAvg_bpm() {
            return avg_bpm;
        }

        public void setAvg_bpm(float avg_bpm) {
            this.avg_bpm = avg_bpm;
        }

        public void set_id(int _id){
            this._id = _id;
        }
        /**获取 id
         * {@link #_id}
         */
        public int get_id(){
            return this._id;
        }
        public void setAvg_dbp(float avg_dbp){
            this.avg_dbp = avg_dbp;
        }
        /**获取 avg_dbp
         * {@link #avg_dbp}
         */
        public int getAvg_dbp(){
            // Rounded just like the outer getter; the float field itself keeps the fraction.
            return Math.round(this.avg_dbp);
        }
        public void setAvg_sbp(float avg_sbp){
            this.avg_sbp = avg_sbp;
        }
        /**获取 avg_sbp
         * {@link #avg_sbp}
         */
        public int getAvg_sbp(){
            // Rounded half up, e.g. 118.5 returns 119.
            return Math.round(this.avg_sbp);
        }
        public void setCtime(String ctime){
            this.ctime = ctime;
        }
        /**获取 ctime
         * {@link #ctime}
         */
        public String getCtime(){
            return this.ctime;
        }
        public void setMax_dbp(int max_dbp){
            this.max_dbp = max_dbp;
        }
        /**获取 max_dbp
         * {@link #max_dbp}
         */
        public int getMax_dbp(){
            return this.max_dbp;
        }
        public void setMax_sbp(int max_sbp){
            this.max_sbp = max_sbp;
        }
        /**获取 max_sbp
         * {@link #max_sbp}
         */
        public int getMax_sbp(){
            return this.max_sbp;
        }
        public void setMin_dbp(int min_dbp){
            this.min_dbp = min_dbp;
        }
        /**获取 min_dbp
         * {@link #min_dbp}
         */
        public int getMin_dbp(){
            return this.min_dbp;
        }
        public void setMin_sbp(int min_sbp){
            this.min_sbp = min_sbp;
        }
        /**获取 min_sbp
         * {@link #min_sbp}
         */
        public int getMin_sbp(){
            return this.min_sbp;
        }
    }
    public void setList(List<Data> list){
        this.list = list;
    }
    public List<Data> getList(){
        return this.list;
    }

}
