/*
 * Carries a list of RspMeasure records together with three int averages in a Response subclass.
 * The averages are stored exactly as given and are not computed from the list here, so they only
 * match it if whoever sets them keeps them in step.
 */
package com.garsavel.blood.pressure.module.network.entity.response;

import cn.oblenix.common.core.module.network.Response;

import com.garsavel.blood.pressure.module.database.entity.RspMeasure;

import java.util.List;

public class RspMeasureList extends Response {

    private int avgBpm;
    private int avgDbp;
    private int avgSbp;
    /**
     * Null until setList is called.
     */
    private List<RspMeasure> list;

    public void setAvgBpm(int avgBpm) {
        this.avgBpm = avgBpm;
    }

    public int getAvgBpm() {
        return avgBpm;
    }

    public void setAvgDbp(int avgDbp) {
        this.avgDbp = avgDbp;
    }

    public int getAvgDbp() {
        return avgDbp;
    }

    public void setAvgSbp(int avgSbp) {
        this.avgSbp = avgSbp;
    }

    public int getAvgSbp() {
        return avgSbp;
    }

    public void setList(List<RspMeasure> list) {
        this.list = list;
    }

    public List<RspMeasure> getList() {
        return list;
    }

}
