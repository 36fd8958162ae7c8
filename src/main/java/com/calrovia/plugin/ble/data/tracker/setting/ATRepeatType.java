/*
 * Maps alarm repeat options to bit flags that can be ORed into one int; the weekday flags take
 * bits 4 to 10, one per day.
 */
package com.calrovia.plugin.ble.data.tracker.setting;

/**
 * @desc : 闹钟重复类型
 */
public enum  ATRepeatType {
    Once(0x00000001),
    EveryDay(0x00000002),
    EveryMonth(0x00000004),//每个月都有这日值设置则有响铃，反之
    EveryYear(0x00000008), //每年都有这日值则响铃，反之不响铃（注：4和8组合为0x0c）
    Monday(0x00000010),  //星期一
    Tuesday(0x00000020), //星期二
    Wednesday(0x00000040),
    Thursday(0x00000080),  //星期四
    Friday(0x00000100),
    Saturday(0x00000200),
    Sunday(0x00000400),
    /**
     * The composite values are unions of day flags: 0x7f0 is Monday through Sunday, Weekend is
     * 0x200|0x400, and WorkingDay 0x1f0 is Monday through Friday.
     */
    EveryWeek(0x000007f0),  //星期一到星期日
    Weekend(0x00000600), //周末
    WorkingDay(0x000001f0);//工作日

    private int value;

    ATRepeatType(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
