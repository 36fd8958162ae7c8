/*
 * Holds the protocol command codes of the tracker link and a fixed table from each code to the
 * ATDeviceData subclass that decodes it. parseData reads the first byte of an incoming packet,
 * looks that value up in the table and builds the matching class through its byte-array
 * constructor, then tags the result with the broadcast id. A code without a table entry still
 * yields an ATUndefinedData holding the bytes, while null, empty or failing input yields null. The
 * table is built once in the static initializer and wrapped read-only, so every lookup shares it.
 */
package com.calrovia.plugin.ble.data.tracker;

import com.calrovia.plugin.ble.data.tracker.file.ATFileCancel;
import com.calrovia.plugin.ble.data.tracker.file.ATFileCmd;
import com.calrovia.plugin.ble.data.tracker.file.ATFileCompleted;
import com.calrovia.plugin.ble.data.tracker.file.ATFileConfirm;
import com.calrovia.plugin.ble.data.tracker.file.ATFileDetails;
import com.calrovia.plugin.ble.data.tracker.file.ATFileList;
import com.calrovia.plugin.ble.data.tracker.file.ATFileSummary;
import com.calrovia.plugin.ble.data.tracker.msg.ATMsgOptions;
import com.calrovia.plugin.ble.data.tracker.msg.ATMsgResponse;
import com.calrovia.plugin.ble.data.tracker.msg.ATMsgSummary;
import com.calrovia.plugin.ble.link.log.ProtocolLogger;
import com.calrovia.plugin.ble.utils.ByteUtils;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The class is final and declares only static members, serving as a shared holder of codes and the
 * decoder table.
 */
public final class ATDataProfile {

    /**
     * bpm 类广播
     */
    public static final int CMD_HEART_RATE =           0x53;

    /**
     * 心率类广播，hb编码头标识
     */
    public static final int CMD_HB_HEART_RATE = 16;

    /**
     * step 类广播
     */
    public static final int CMD_STEP =                 0x51;

    /**
     * step 类广播，hb编码头标识
     */
    public static final int CMD_HB_NEW_STEP_DATA = 27;

    /**
     * step 类广播
     */
    public static final int CMD_STEP_DAY =             0x57;


    /**
     * 运动状态数据，使用ATExerciseData
     */
    public static final int CMD_RUNNING_STATUS =       0x72;

    /**
     * 设备状态类广播
     */
    public static final int CMD_WORKING_STATE_DATA =  26;



    /**
     * 运动状态改变类通知报文，使用ATExerciseNotify
     */
    public static final int CMD_EXERCISE_NOTIFY =      0xE1;

    /**
     * 运动数据，使用ATExerciseData
     */
    public static final int CMD_EXERCISE_DATA =        0xE2;
    /**
     * 运动心率类广播，使用ATExerciseHeartRate
     */
    public static final int CMD_EXERCISE_HEARTRATE =   0xE5;
    /**
     * 运动数据，hb编码头标识，使用ATExerciseData
     */
    public static final int CMD_HB_EXERCISE_DATA =  20;
    /**
     * 运动心率类广播，使用ATExerciseHeartRate
     */
    public static final int CMD_RUNNING_HEART_RATE =   0x73;

    /**
     * 卡路里数据，使用ATExerciseCalories
     */
    public static final int CMD_EXERCISE_CALORIES =      0xE6;
    /**
     * 卡路里数据，使用ATExerciseCalories
     */
    public static final int CMD_RUNNING_CALORIES =     0x7F;
    /**
     * 速度数据，使用ATExerciseSpeed
     */
    public static final int CMD_EXERCISE_SPEED =       0xE4;
    /**
     * 速度数据，hb编码头标识，使用ATExerciseSpeed
     */
    public static final int CMD_HB_EXERCISE_SPEED = 18;

    /**
     * 步数通知类广播，hb编码头标识，使用ATExerciseStep
     */
    public static final int CMD_HB_EXERCISE_STEP = 19;


    /**
     * 传感器数据，使用ATSensorData
     */
    public static final int CMD_SENSOR =               0xE9;
    /**
     * 日志信息类广播，使用ATLogData
     */
    public static final int CMD_LOG =                  0xEA;

    /**
     * 控制指令
     */
    public static final int CMD_CONTROL =              0xC0;

    /**
     * 设备信息
     */
    public static final int CMD_INFO =          0x50;

    /**
     * 登录设备
     */
    public static final int CMD_LOGIN =          0xA0;
    /**
     * 埋点数据
     */
    public static final int CMD_BURIED_POINT =          0x5B;
    /**
     * 埋点数据
     */
    public static final int CMD_HB_BURIED_POINT = 17;
    /**
     * 心率统计数据
     */
    public static final int CMD_HR_STATISTICAL =          0x75;

    /**
     * 站立数据
     */
    public static final int CMD_STAND_DATA =    0x58;
    /**
     * 睡眠数据
     */
    public static final int CMD_SLEEP =                0x52;
    /***
     * 睡眠报告
     */
    public static final int CMD_SLEEP_REPORT =          0x82;
    /***
     * 冥想数据
     */
    public static final int CMD_MEDITATION =          0x84;
    /***
     * 血氧
     */
    public static final int CMD_BLOOD_OXYGEN =      0x83;
    /**
     * Mapped to ATBloodOxygenData, the same class used for CMD_BLOOD_OXYGEN and
     * CMD_HB_BLOOD_OXYGEN.
     */
    public static final int CMD_BLOOD_OXYGEN_RECORD =      0x8A;
    /**
     * Also decoded by ATBloodOxygenData.
     */
    public static final int CMD_HB_BLOOD_OXYGEN =      0x8E;
    /**
     * 静息心率
     */
    public static final int CMD_RESTING_HR =        0x85;
    /**
     * 心率时间段
     */
    public static final int CMD_HEART_RATE_RECORD =     0x89;
    /**
     * 步行数据时间段
     */

    public static final int CMD_STEP_RECORD_HISTORY =   0x86;

    /**
     * 步行数据时间段
     */
    public static final int CMD_STEP_RECORD =         0x88;

    /**
     * Decoded by ATChargeRecordData.
     */
    public static final int CMD_CHARGE_RECORD =     0x87;

    /**
     * Decoded by ATUploadDoneNotify.
     */
    public static final int CMD_UPLOAD_DONE =       0x8B;

    /**
     * 背光数据
     */
    public static final int CMD_BACKLIGHT =         0x8C;

    /***
     * 配对请求
     */
    public static final int CMD_PAIR_REQUEST =  0x7B;

    /***
     * 绑定请求
     */
    public static final int CMD_BINDING_REQUEST =  0x7B;
    /***
     * 绑定确认
     */
    public static final int CMD_BINDING_CONFIRM =  0xE3;

    /**
     * 样式号
     */
    public static final int CMD_DIAL_STYLE = 0xB7;
    /**
     * Packets under this code are decoded by ATDialInfo. Responses under CMD_DIAL_INFO_RESP go to
     * ATDialInfoResp, and sync status goes to ATDialSyncStatusData.
     */
    public static final int CMD_DIAL_INFO = 0xBA;
    public static final int CMD_DIAL_INFO_RESP = 0xF9;
    public static final int CMD_DIAL_SYNC_STATUS = 0xB9;

    /**
     * Decoded first as ATMsgResponse; parseData swaps in ATMsgSummary when its options are
     * MessageSummary or MessageState.
     */
    public static final int CMD_MESSAGE_SUMMARY = 0x90;
    /**
     * iot模型，设备上报信息
     */
    public static final int CMD_IOT_DEVICE_INFO = 0x8D;
    /**
     * Decoded by ATStressTestReport.
     */
    public static final int CMD_PRESSURE_TEST_DATA = 0x1D;
    /**
     * Decoded by ATMoodSummary.
     */
    public static final int CMD_MOOD_DATA = 0xC1;

    /**
     * 配置数据
     */
    public static final int CMD_HB_CONFIG_ITEM_DATA = 0x67;
    /**
     * 数据包最大长度
     */
    public static final int MAX_LEN_PACKET = 109;

    /***日期格式化***/
    public static final SimpleDateFormat timeDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * 不同命令对应的解析类
     */
    private static Map<Integer, Class<? extends ATDeviceData>> mCommandMaps = null;
    static {
        // Keys share one int space, so decimal codes such as 16 and hex codes such as 0x53 are
        // compared by value alone. A later put with an equal key would replace the earlier class,
        // leaving one decoder per code.
        Map<Integer, Class<? extends ATDeviceData>> maps = new HashMap<>();
        maps.put(ATDataProfile.CMD_INFO,                ATDeviceInfo.class);
        // Several codes share one decoder: 0x51, 0x57 and CMD_HB_NEW_STEP_DATA (27) all build
        // ATStepSummary. Each receives the whole packet, command byte included.
        maps.put(ATDataProfile.CMD_STEP,                ATStepSummary.class);
        maps.put(ATDataProfile.CMD_STEP_DAY,            ATStepSummary.class);
        maps.put(ATDataProfile.CMD_STAND_DATA,          ATStandTimeSummary.class);
        maps.put(ATDataProfile.CMD_SLEEP,               ATSleepData.class);
        maps.put(ATDataProfile.CMD_HEART_RATE,           ATHeartRateData.class);

        // Exercise data arrives under three codes, 0x72, 0xE2 and 20, all decoded by
        // ATExerciseData. Heart rate (0x73, 0xE5) and calories (0x7F, 0xE6) likewise pair a
        // running code with an exercise code.
        maps.put(ATDataProfile.CMD_RUNNING_STATUS,      ATExerciseData.class);
        maps.put(ATDataProfile.CMD_RUNNING_HEART_RATE,  ATExerciseHeartRate.class);
        maps.put(ATDataProfile.CMD_RUNNING_CALORIES,    ATExerciseCalories.class);

        maps.put(ATDataProfile.CMD_EXERCISE_NOTIFY,     ATExerciseNotify.class);
        maps.put(ATDataProfile.CMD_EXERCISE_DATA,       ATExerciseData.class);
        maps.put(ATDataProfile.CMD_EXERCISE_HEARTRATE,  ATExerciseHeartRate.class);
        maps.put(ATDataProfile.CMD_EXERCISE_CALORIES,   ATExerciseCalories.class);
        maps.put(ATDataProfile.CMD_EXERCISE_SPEED,      ATExerciseSpeed.class);

        maps.put(ATDataProfile.CMD_SENSOR,              ATSensorData.class);
        maps.put(ATDataProfile.CMD_LOG,                 ATLogData.class);
        maps.put(ATDataProfile.CMD_CONTROL,             ATControlData.class);
        maps.put(ATDataProfile.CMD_BURIED_POINT,        ATBuriedPointData.class);

        maps.put(ATDataProfile.CMD_MEDITATION,          ATMeditationData.class);
        maps.put(ATDataProfile.CMD_BLOOD_OXYGEN,        ATBloodOxygenData.class);

        maps.put(ATDataProfile.CMD_SLEEP_REPORT,        ATSleepReportData.class);
        maps.put(ATDataProfile.CMD_RESTING_HR,          ATRestingHeartRate.class);
        maps.put(ATDataProfile.CMD_STEP_RECORD_HISTORY, ATStepRecordData.class);
        maps.put(ATDataProfile.CMD_CHARGE_RECORD,       ATChargeRecordData.class);
        maps.put(ATDataProfile.CMD_UPLOAD_DONE,         ATUploadDoneNotify.class);
        maps.put(ATDataProfile.CMD_STEP_RECORD,         ATStepRecordData.class);

        maps.put(ATDataProfile.CMD_BACKLIGHT,           ATBacklightData.class);
        maps.put(ATDataProfile.CMD_BINDING_CONFIRM,     ATPairConfirmRequest.class);
        maps.put(ATDataProfile.CMD_HEART_RATE_RECORD,   ATHeartRateData.class);

        maps.put(ATDataProfile.CMD_BLOOD_OXYGEN_RECORD,     ATBloodOxygenData.class);
        maps.put(ATDataProfile.CMD_DIAL_STYLE,          ATDialStyleData.class);
        maps.put(ATDataProfile.CMD_DIAL_INFO,          ATDialInfo.class);
        maps.put(ATDataProfile.CMD_DIAL_SYNC_STATUS,          ATDialSyncStatusData.class);
        maps.put(ATDataProfile.CMD_DIAL_INFO_RESP,          ATDialInfoResp.class);
        maps.put(ATDataProfile.CMD_IOT_DEVICE_INFO,         ATIotDeviceInfo.class);

        // Heart-rate data has three entries in all, 0x53, 0x89 and 16, and each builds
        // ATHeartRateData.
        maps.put(ATDataProfile.CMD_HB_HEART_RATE,         ATHeartRateData.class);
        maps.put(ATDataProfile.CMD_HB_BURIED_POINT,         ATBuriedPointSummary.class);
        maps.put(ATDataProfile.CMD_HB_EXERCISE_SPEED,         ATExerciseSpeed.class);
        maps.put(ATDataProfile.CMD_HB_EXERCISE_STEP,         ATExerciseStep.class);
        maps.put(ATDataProfile.CMD_HB_EXERCISE_DATA,         ATExerciseData.class);
        maps.put(ATDataProfile.CMD_HB_BLOOD_OXYGEN,         ATBloodOxygenData.class);
        maps.put(ATDataProfile.CMD_HB_CONFIG_ITEM_DATA,         ATConfigItemData.class);
        maps.put(ATDataProfile.CMD_WORKING_STATE_DATA,         ATWorkStateData.class);
        maps.put(ATDataProfile.CMD_HB_NEW_STEP_DATA,         ATStepSummary.class);
        maps.put(ATDataProfile.CMD_PRESSURE_TEST_DATA,         ATStressTestReport.class);


        // File-transfer codes come from ATFileCmd. Each step has a device-side and an app-side
        // value, and both map to the same decoder.
        maps.put(ATFileCmd.DevGotFileList.getValue(),   ATFileList.class);
        maps.put(ATFileCmd.AppGotFileList.getValue(),   ATFileList.class);
        maps.put(ATFileCmd.DevGotFile.getValue(),       ATFileDetails.class);
        maps.put(ATFileCmd.AppGotFile.getValue(),       ATFileDetails.class);
        maps.put(ATFileCmd.DevPushFile.getValue(),      ATFileSummary.class);
        maps.put(ATFileCmd.AppPushFile.getValue(),      ATFileSummary.class);
        maps.put(ATFileCmd.DevSendFileConfirm.getValue(),   ATFileConfirm.class);
        maps.put(ATFileCmd.AppSendFileConfirm.getValue(),   ATFileConfirm.class);
        maps.put(ATFileCmd.DevCancel.getValue(),         ATFileCancel.class);
        maps.put(ATFileCmd.AppCancel.getValue(),         ATFileCancel.class);
        maps.put(ATFileCmd.DevSendFileCompleted.getValue(),   ATFileCompleted.class);
        maps.put(ATFileCmd.AppSendFileCompleted.getValue(),   ATFileCompleted.class);

        maps.put(ATDataProfile.CMD_MESSAGE_SUMMARY,         ATMsgResponse.class);
        maps.put(ATDataProfile.CMD_MOOD_DATA,         ATMoodSummary.class);
        // The map is wrapped read-only, so the table can only change by editing this initializer.
        mCommandMaps = Collections.unmodifiableMap(maps);
    }

    /**
     * 数据转换成对应的数据类
     *
     * @param data 命令数据
     * @param broadcastId 广播ID
     * @return 数据对象
     */
    public static ATDeviceData parseData(byte[] data, String broadcastId) {
        // Null or empty packets return null without logging.
        if(data == null || data.length <= 0)
            return null;
        try {
            // The first byte selects the decoder; for example, a packet starting with 0x52 is
            // built as ATSleepData.
            int cmd = ByteUtils.toUnsignedInt(data[0]);
            Class<? extends ATDeviceData> dataClazz = mCommandMaps.get(cmd);
            if(dataClazz != null) {
              // Reflection requires each mapped class to offer a public constructor taking byte[].
              // If it does not, or if the constructor throws, the catch below returns null.
              ATDeviceData result = dataClazz.getConstructor(byte[].class).newInstance(data);
              // The broadcast id is attached after construction, so it is not yet set while the
              // decoder's constructor runs.
              result.setBroadcastId(broadcastId);


              if(result instanceof ATMsgResponse) {
                ATMsgResponse msgResponse = (ATMsgResponse)result;
                // For these two options the ATMsgResponse is discarded and the same bytes are
                // decoded again as ATMsgSummary. That new object needs its own broadcast id.
                if(msgResponse.getOptions() == ATMsgOptions.MessageSummary || msgResponse.getOptions() == ATMsgOptions.MessageState) {
                  ATMsgSummary messageSummary = new ATMsgSummary(data);
                  messageSummary.setBroadcastId(broadcastId);
                  return messageSummary;
                }
              }
              return result;
            } else {
                // Unknown codes are logged in hex, so 0x7B, which has no entry, prints 7B. They
                // still return a raw-data object rather than null, which lets callers tell an
                // unmapped code from a failure.
                ProtocolLogger.log(null, "failed to create ATDeviceData obj,undefined:" + String.format("%X", cmd), 1);
                return new ATUndefinedData(data);
            }
        } catch (Exception e) {
            // Any exception, whether from reflection, a decoder or the message summary, becomes a
            // null result without logging.
            return null;
        }
    }




}
