/*
 * Maps the numeric command codes of the scale protocol to named constants and back; the setting
 * classes read getValue() to tag outgoing packets, and getScaleCmd turns an incoming code into a
 * constant.
 */
package com.calrovia.plugin.ble.data.scale;

public enum LSScaleCmd {
    Unknown(0x0),
    RegisterDeviceID(0x01),
    ResponseDeviceID(0x02),
    Binding(0x03),
    ResponseBind(0x04),
    Unbinding(0x05),
    ResponseUnbind(0x06),
    RequestAuth(0x07),
    ResponseAuth(0x08),
    RequestInit(0x09),
    ResponseInit(0x0A),
    ResponseSetting(0x1000),

    PushUserInfo(0x1001), // 传输用户信息下发
    PushScaleTime(0x1002), // 下发校正时间信息
    PushTarget(0x1003), // 传输目标信息
    PushUnit(0x1004), // 传输体重单位
    PushClearData(0x1005), // 传输清除数据信息
    PushReset(0x100A),// 复位体重秤信息
    PushFormula(0x1006), // 设置计算公式
    PushHeartRateSwitch(0x1007), // 下发心率测量开关
    PushBpmTime(0x1102), // 传输脉搏波校准时间

    ResponseSettingInfo(0x2000),
    UserInfo(0x2001), // 获取用户信息
    TargetInfo(0x2003),// 获取体重目标信息
    UnitInfo(0x2004), // 获取体重单位信息

    MeasurementStatus(0x2102), // 测量状态
    ErrorStatus(0x2103),// 仪器报错信息

    SyncingData(0x4801), // 传输历史数据
    MeasureData(0x4802), // 传输体重测量数据

    SyncingDataBpm(0x4901),//脉搏波健康历史数据
    MeasureDataBpm(0x4902),//脉搏波体重测量数据
    ResponseSettingBpm(0x1100);//获取脉搏设置信息

    private int value;
    LSScaleCmd(int value) {
        this.value = value;
    }

    /**
     * Scans every constant in turn, and because no two constants share a value the first match is
     * the only one. A code that is not listed, such as 0x1008, falls back to Unknown, and so does
     * 0 itself because Unknown carries 0.
     */
    public static LSScaleCmd getScaleCmd(int cmdValue) {
        for (LSScaleCmd scaleCmd : LSScaleCmd.values()) {
            if (scaleCmd.getValue() == cmdValue) {
                return scaleCmd;
            }
        }

        return LSScaleCmd.Unknown;
    }

    public int getValue() {
        return value;
    }
}
