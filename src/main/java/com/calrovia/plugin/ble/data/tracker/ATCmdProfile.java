/*
 * Gathers the integer command codes of a wearable's BLE protocol as public constants. They are
 * grouped into A5 data codes, A5 push codes and two WeChat-style protocol variants, plus a few
 * codes outside the one-byte range. The class has no state or methods, so a parsed command value
 * is compared against these constants. Hex and decimal literals are mixed, so neighbouring values
 * can sit in different groups: 161 and 163 appear as 0xA1 and 0xA3 above the decimal push list.
 */
package com.calrovia.plugin.ble.data.tracker;

public class ATCmdProfile {
    //A5 Command Value
    public static final int Exception = 0xFF; //异常
    /**
     * The 0xFFxx codes are above 255, so they can never equal a one-byte command code.
     */
    public static final int PushFileCancel = 0xFFFE; //取消
    public static final int PushFile = 0xFFFF; //推送文件
    /**
     * REAL_TIME_MEASURE_DATA and PushReading share 0xFFFD, so a received value cannot tell the two
     * names apart, and both cannot be separate case labels in one switch.
     */
    public static final int REAL_TIME_MEASURE_DATA = 0xFFFD; //实时测量包的瞬时数
    public static final int PushReading = 0xFFFD;

    /**
     * Codes 0 to 3 lie below every other value here (the lowest is 80), so they cannot be confused
     * with any listed command.
     */
    public static final int Unknown = 0;
    public static final int DataResponseOfA5 = 1;
    public static final int PushCallMessageOfA5 = 2; //通知APP来电消息
    public static final int PushAncsMessageOfA5 = 3; //手机APP消息推送所有类消息

    public static final int DataDeviceInfoOfWechat = 0xc7; //设备信息
    public static final int DataHourStepOfWechat = 201; //小时阶段走步数据
    public static final int DataDayStepOfWechat = 202; //日阶段走步数据
    public static final int DataSleepOfWechat = 206; //睡眠数据
    public static final int PushEventReminderOfA5 = 0xA3; //备忘提醒推送
    public static final int PushDiaStyleOfA5 = 0xA1; //表盘样式
    /**
     * 195 is also DataQueryResultsOfA5, so the value alone cannot separate the two; the protocol
     * in use must be known before matching.
     */
    public static final int DataScaleWeightOfWechat = 195; //体重 （讯体重）
    public static final int DataScaleInfoOfWechat =204; //体重 （非连续）
    public static final int DataGlucoseMeterInfoOfWechat = 152;
    public static final int DataGlucoseMeterOfWechat = 153;

    /**
     * 0xE8, 0xE9 and 0xEB are 232, 233 and 235; 234 is DataLogInfoOfA5 at the end of the class.
     */
    public static final int DataGsensorOfA5 = 0xE8;
    public static final int DataNewGsensorOfA5 = 0xE9;
    public static final int DataDeviceStatusOfA5 = 0xEB; //设备信息

    public static final int DataConfigInfoOfA5 = 0x67;

    //A5 数据
    public static final int DataDeviceInfoOfA5 = 80;
    /**
     * Data codes 80 to 90 are defined without 84, 85 and 86.
     */
    public static final int DataDayStepOfA5 = 81;
    public static final int DataSleepOfA5 = 82;
    public static final int DataHeartRateOfA5 = 83;
    public static final int DataHourStepOfA5 = 87;
    public static final int DataStandTimeOfA5 = 88;
    public static final int DataStatisticalOfA5 = 89;
    public static final int DataSleepTimeOfA5 = 90;
    public static final int DataSwimmingLapsOfA5 = 100;
    public static final int DataBloodOxygenofA5 = 101;
    public static final int DataRunningStatusOfA5 = 114;
    public static final int DataRunningHeartRateOfA5 = 115;
    public static final int DataHeartRateStatisticOfA5 = 117;
    public static final int DataPairRandomCodeOfA5 = 123;
    public static final int DataRunningCaloriesOfA5 = 127;
    /**
     * Codes 192 to 195 and 225 to 230 form two consecutive runs, and 195 collides with
     * DataScaleWeightOfWechat.
     */
    public static final int DataRemoteControlCmdOfA5 = 192;
    public static final int DataMoodRecordOfA5 = 193;
    public static final int DataKchiingReminderConfirmOfA5 = 194;
    public static final int DataQueryResultsOfA5 = 195;
    public static final int DataExerciseNotifyOfA5 = 225;
    public static final int DataExerciseOfA5 = 226;
    public static final int DataPairConfirmOfA5 = 227;
    public static final int DataExerciseSpeedOfA5 = 228;
    public static final int DataExerciseHeartRateOfA5 = 229;
    public static final int DataExerciseCaloriesOfA5 = 230;

    //A5 推送
    public static final int PushQueryConfigOfA5 = 102;
    /**
     * Push codes begin at 102, right after DataBloodOxygenofA5 at 101, so the decimal data and
     * push ranges interleave between 100 and 127.
     */
    public static final int PushUserInfoOfA5 = 104;
    public static final int PushAlarmClockOfA5 = 105;
    public static final int PushCallReminderOfA5 = 106;
    public static final int PushHeartRateDetectOfA5 = 109;
    public static final int PushSedentaryReminderOfA5 = 110;
    public static final int PushAnitlostOfA5 = 111;
    public static final int PushTargetStepOfA5 = 112;
    public static final int PushHeartRateRangeOfA5 = 113;
    public static final int PushHeartRateRangeWithAgeOfA5 = 116;
    public static final int PushNewHeartRateDetectOfA5 = 118;
    public static final int PushNightModeOfA5 = 119;
    public static final int PushDistanceFormatOfA5 = 120;
    public static final int PushTimeFormatOfA5 = 121;
    public static final int PushWearingStyleOfA5 = 122;
    public static final int PushActiveMinutesOfA5 = 124;
    public static final int PushScreenModeOfA5 = 125;
    public static final int PushCustomPagesOfA5 = 126;
    /**
     * From 160 upward, 161 and 163 are already taken by PushDiaStyleOfA5 and
     * PushEventReminderOfA5.
     */
    public static final int PushStartingStepThresholdOfA5 = 160;
    public static final int PushAutoRecognitionOfA5 = 162;
    public static final int PushEncourageTargetOfA5 = 165;
    public static final int PushWetherInfoOfA5 = 166;
    public static final int PushGpsStateOfA5 = 167;
    public static final int PushHeartRateAlertOfA5 = 168;
    public static final int PushControlStatusOfA5 = 169;
    public static final int PushLanguageOfA5 = 170;
    public static final int PushSportsInfoA5 = 171;
    public static final int PushSwimmingInfoOfA5 = 172;
    public static final int PushFunctionStateOfA5 = 173;
    public static final int PushSportRequestOfA5 = 175;
    public static final int PushBehaviorReminderOfA5 = 176;
    public static final int PushDeviceMessageOfA5 = 177;
    public static final int PushMoodRecordOfA5 = 178;
    public static final int PushQuietModeOfA5 = 179;
    public static final int PushKchiingReminderOfA5 = 180;
    public static final int PushNewUserInfoOfA5 = 181;
    public static final int PushAppidMessageOfA5 = 182;
    public static final int PushKchiingReminderQueryOfA5 = 183;
    public static final int PushCustomReminderOfA5 = 184;
    /**
     * These two carry no OfA5 suffix, but their values 242 and 249 are still one-byte codes like
     * the rest.
     */
    public static final int PushMusicInfo = 242;
    public static final int PushDialInfo = 249;

    //新版微信协议
    public static final int DataDeviceInfoOfNewWechat = 0x80; //设备信息
    public static final int DataHourStepOfNewWechat = 0x82; //小时阶段走步数据
    public static final int DataDayStepOfNewWechat = 0x8b; //日阶段走步数据
    public static final int DataSleepOfNewWechat = 0x83; //睡眠数据
    public static final int DataConfirmOfNewWechat = 0x8c; //数据确定，下一条请继续发送


    //测试相关
    public static final int DataLogInfoOfA5 = 0xea;
}
