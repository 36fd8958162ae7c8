/*
 * Heart-rate report response: an overall float average bpm plus a list of per-period entries. Each
 * entry holds an int id, a float average, int maximum and minimum bpm and a date string. Both
 * classes are Serializable, so the whole report can be passed through Java serialization.
 */
package com.garsavel.blood.pressure.module.network.entity.response;

import java.io.Serializable;
import java.util.List;

public class HeartRateReport implements Serializable {
    /**
     * Overall average across the report; it is stored independently of the entries and not
     * computed from the list.
     */
    private float avg_bpm;
    private List<HreatRateData> list;

    public float getAvg_bpm() {
        return avg_bpm;
    }

    public void setAvg_bpm(float avg_bpm) {
        this.avg_bpm = avg_bpm;
    }

    public List<HreatRateData> getList() {
        return list;
    }

    public void setList(List<HreatRateData> list) {
        this.list = list;
    }

    /**
     * Per-period summary, for example min_bpm 58, max_bpm 96 and avg_bpm 72.4, where only the
     * average keeps a fraction.
     */
    public static class HreatRateData implements Serializable {
        private int _id;
        private float avg_bpm;
        private String ctime;
        private int max_bpm;
       /**
        * Like max_bpm, this is an int and defaults to 0 when absent.
        */
       private int min_bpm;

        public int get_id() {
            return _id;
        }

        public void set_id(int _id) {
            this._id = _id;
        }

        public float getAvg_bpm() {
            return avg_bpm;
        }

        public void setAvg_bpm(float avg_bpm) {
            this.avg_bpm = avg_bpm;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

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
    }
}
