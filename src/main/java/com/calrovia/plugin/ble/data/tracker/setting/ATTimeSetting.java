/*
 * Builds a time-sync command by wrapping the single ATTime as a config item and letting
 * ATConfigItemSetting produce the bytes.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.data.tracker.config.ATConfigItem;
import com.calrovia.plugin.ble.data.tracker.config.ATTime;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc : 时间同步
 */
public class ATTimeSetting extends LSDeviceSyncSetting {

    private ATTime time;

    public ATTimeSetting(ATTime time){
        this.time = time;
    }

    @Override
    public byte[] encodeCmdBytes() {
        List<ATConfigItem> items = new ArrayList<ATConfigItem>();
        items.add(time);
        // The frame comes from a one-item ATConfigItemSetting, and this object's getCmd is not
        // called while encoding.
        return new ATConfigItemSetting(items).encodeCmdBytes();
    }

    @Override
    public int getCmd() {
        // Stores 0xfb in the inherited cmd field as a side effect, so that field holds 0xfb only
        // after getCmd has run.
        cmd = 0xfb;
        return cmd;
    }

    public ATTime getTime() {
        return time;
    }

    public void setTime(ATTime time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "ATTimeSetting{" +
                "time=" + time +
                '}';
    }
}
