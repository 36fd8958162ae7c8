/*
 * Serializable wrapper around a list of RspMeasure records; the list stays null until set or
 * filled from a list field.
 */
package com.garsavel.blood.pressure.module.network.entity.response;

import com.garsavel.blood.pressure.module.database.entity.RspMeasure;

import java.io.Serializable;
import java.util.List;

public class BloodPressureData implements Serializable {

    private List<RspMeasure> list;

    public void setList(List<RspMeasure> list){
        this.list = list;
    }
    public List<RspMeasure> getList(){
        return this.list;
    }

}
