/*
 * Response entity holding two lists of blood-oxygen records: raw readings with wave data, and
 * averaged sao2 values. The outer class and both nested record types implement Serializable, so a
 * whole instance, including its lists, can be passed through Java serialization.
 */
package com.garsavel.blood.pressure.module.network.entity.response;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class BloodOxygen implements Serializable {
    /**
     * Detailed readings, one BloodOxygenWaveData per entry; null when the response carries no
     * list.
     */
    private List<BloodOxygenWaveData> list;
    /**
     * Averaged sao2 points, kept apart from the detailed readings; also null when absent.
     */
    private List<BloodOxygenAvgData> avg_list;

    public List<BloodOxygenAvgData> getAvg_list() {
        return avg_list;
    }

    public void setAvg_list(List<BloodOxygenAvgData> avg_list) {
        this.avg_list = avg_list;
    }

    public List<BloodOxygenWaveData> getList() {
        return list;
    }

    public void setList(List<BloodOxygenWaveData> list) {
        this.list = list;
    }

    /**
     * Averaged entry: an id, a fractional sao2 and a timestamp. It must itself be Serializable
     * because the outer object holds a list of these.
     */
    public static class BloodOxygenAvgData implements Serializable {
        private String _id;
        private float sao2;
        /**
         * ctime is a Date rather than the String used by the other report entities, so how it
         * parses depends on the date settings of the deserializer in use.
         */
        private Date ctime;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public Date getCtime() {
            return ctime;
        }

        public void setCtime(Date ctime) {
            this.ctime = ctime;
        }

        public float getSao2() {
            return sao2;
        }

        public void setSao2(float sao2) {
            this.sao2 = sao2;
        }
    }

    /**
     * Single detailed reading: bpm, pi and sao2 as floats, plus the wave string and a Date
     * timestamp.
     */
    public static class BloodOxygenWaveData implements Serializable {
        private String _id;
        private float bpm;
        private float pi;
        private float sao2;
        /**
         * The wave is kept as one opaque string and is not split into samples here.
         */
        private String wave;
        private Date ctime;

        public float getBpm() {
            return bpm;
        }

        public void setBpm(float bpm) {
            this.bpm = bpm;
        }

        public float getPi() {
            return pi;
        }

        public void setPi(float pi) {
            this.pi = pi;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public Date getCtime() {
            return ctime;
        }

        public void setCtime(Date ctime) {
            this.ctime = ctime;
        }

        public float getSao2() {
            return sao2;
        }

        public void setSao2(float sao2) {
            this.sao2 = sao2;
        }

        public String getWave() {
            return wave;
        }

        public void setWave(String wave) {
            this.wave = wave;
        }
    }
}
