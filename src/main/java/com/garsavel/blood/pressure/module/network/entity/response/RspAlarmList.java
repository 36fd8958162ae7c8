/*
 * Notification list response that adds only a list of RspAlarm entries to the inherited Response;
 * the list stays null when absent.
 */
package com.garsavel.blood.pressure.module.network.entity.response;

import cn.oblenix.common.core.module.network.Response;

import java.util.List;

/**
 * 通知列表数据
 */
public class RspAlarmList extends Response {

    private List<RspAlarm> list;

    public List<RspAlarm> getList() {
        return list;
    }

    public void setList(List<RspAlarm> list) {
        this.list = list;
    }

}
