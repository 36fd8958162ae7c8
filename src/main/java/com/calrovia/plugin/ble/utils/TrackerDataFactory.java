/*
 * Builds sample tracker data objects from fixed byte strings, one per ATDataType, so parsers and
 * callers can be exercised without a device. Each branch writes a dashed hex string, strips the
 * dashes, converts it with ByteUtils.hexStringToBytes and passes the bytes to the constructor of
 * the matching data class. Some samples splice in the hex of the current UTC, so their bytes
 * change from call to call, while the rest are identical every time. A type with no branch yields
 * null.
 */
package com.calrovia.plugin.ble.utils;

import com.calrovia.plugin.ble.data.tracker.ATBloodOxygenData;
import com.calrovia.plugin.ble.data.tracker.ATBuriedPointData;
import com.calrovia.plugin.ble.data.tracker.ATChargeRecordData;
import com.calrovia.plugin.ble.data.tracker.ATConfigItemData;
import com.calrovia.plugin.ble.data.tracker.ATControlData;
import com.calrovia.plugin.ble.data.tracker.ATDeviceData;
import com.calrovia.plugin.ble.data.tracker.ATExerciseCalories;
import com.calrovia.plugin.ble.data.tracker.ATExerciseData;
import com.calrovia.plugin.ble.data.tracker.ATExerciseHeartRate;
import com.calrovia.plugin.ble.data.tracker.ATExerciseNotify;
import com.calrovia.plugin.ble.data.tracker.ATExerciseSpeed;
import com.calrovia.plugin.ble.data.tracker.ATHeartRateData;
import com.calrovia.plugin.ble.data.tracker.ATMeditationData;
import com.calrovia.plugin.ble.data.tracker.ATRestingHeartRate;
import com.calrovia.plugin.ble.data.tracker.ATSleepReportData;
import com.calrovia.plugin.ble.data.tracker.ATStandTimeSummary;
import com.calrovia.plugin.ble.data.tracker.ATStepRecordData;
import com.calrovia.plugin.ble.data.tracker.ATStepSummary;
import com.calrovia.plugin.ble.data.tracker.ATUploadDoneNotify;
import com.calrovia.plugin.ble.data.tracker.config.ATDataType;
import com.calrovia.plugin.ble.device.proto.A5.parser.ParserUtils;

public class TrackerDataFactory {

    public static ATDeviceData createData(ATDataType dataType) {
        ATDeviceData data = null;
        // mac holds the dashed hex of ParserUtils.getCurrentUtc(), ready to sit between two dashes
        // of a sample. It is computed once per call, even for types that never use it.
        String mac = ByteUtils.toDashedHexString(ParserUtils.getCurrentUtc());
        if (dataType == ATDataType.ATStepSummary) {
            // A per-call sample: the current UTC hex is embedded here, as it is in the heart rate,
            // meditation, resting heart rate and stand time samples.
            String test_data = "51-00-00-00-" + mac + "-F0-00-FF-00-00-00-00-00-00-00-00-D7";
            data = new ATStepSummary(ByteUtils.hexStringToBytes(test_data.replace("-", "")));
        } else if (dataType == ATDataType.ATHeartRateData) {
            String test_data = "53-"+mac+"-05-00-00-00-01-4D";
            data = new ATHeartRateData(ByteUtils.hexStringToBytes(test_data.replace("-", "")));
        } else if (dataType == ATDataType.ATExerciseData) {
            // A fixed sample: these exercise bytes, like most of the samples below, are the same
            // on every call.
            String test_data = "14-02-00-60-FE-29-B7-60-FE-2A-6E-00-B5-00-00-01-23-00-00-00-B2-00-28-5C-69-00-60-50-6D-60-00-F6-01-45-00-D7-00-BA-00-1C";
            data = new ATExerciseData(ByteUtils.hexStringToBytes(test_data.replace("-", "")));
        } else if (dataType == ATDataType.ATExerciseHeartRate) {
            String test_data = "E5-02-00-60-FE-31-9C-0C-00-00-00-03-64-49-4E";
            data = new ATExerciseHeartRate(ByteUtils.hexStringToBytes(test_data.replace("-", "")));
        } else if (dataType == ATDataType.ATExerciseCalories) {
            String test_data = "E6-02-00-60-FE-29-B7-0C-00-00-00-03-00-00-05-DC-09-C4";
            data = new ATExerciseCalories(ByteUtils.hexStringToBytes(test_data.replace("-", "")));
        } else if (dataType == ATDataType.ATExerciseSpeed) {
            String test_data = "E4-02-00-60-FE-29-B7-0C-00-00-00-03-06-E4-03-D7-03-D7-00-00-00-00-00-00";
            data = new ATExerciseSpeed(ByteUtils.hexStringToBytes(test_data.replace("-", "")));
        } else if (dataType == ATDataType.ATExerciseNotify) {
            String test_data = "E1-01-01-01-00-00-00-00-00-00";
            data = new ATExerciseNotify(ByteUtils.hexStringToBytes(test_data.replace("-", "")));
        } else if (dataType == ATDataType.ATControlData) {
            String test_data = "C0-02";
            data = new ATControlData(ByteUtils.hexStringToBytes(test_data.replace("-", "")));
        } else if (dataType == ATDataType.ATBuriedPointData) {
            // Like every branch, this relies on replace stripping every dash, so that only hex
            // digits reach hexStringToBytes.
            String test_data = "5B-00-17-00-00-00-0B-60-FE-2F-8C-00-00-00-1F-60-FE-2F-8D-00-08-04-1E-60-FE-2F-8E-00-09-22-23-60-FE-2F-91-00-08-0B-1C-60-FE-2F-92-00-08-31-23-60-FE-2F-93-00-5A-24-23-60-FE-2F-94-00-14-19-1C-60-FE-2F-97-00-5A-00-1C-60-FE-2F-99-00-08-28-23-60-FE-2F-9A-00-09-22-23-60-FE-2F-9C-00-6A-19-1C-E4-B9-0C-CF";
            data = new ATBuriedPointData(ByteUtils.hexStringToBytes(test_data.replace("-", "")));
        } else if (dataType == ATDataType.ATMeditationData) {
            String test_data = "84-00-01-00-00-00-01-"+mac+"-00-1E";
            data = new ATMeditationData(ByteUtils.hexStringToBytes(test_data.replace("-", "")));
        } else if (dataType == ATDataType.ATBloodOxygenData) {
            String test_data = "83-00-01-00-00-00-01-60-FE-30-A5-61-00";
            data = new ATBloodOxygenData(ByteUtils.hexStringToBytes(test_data.replace("-", "")));
        } else if (dataType == ATDataType.ATSleepReportData) {
            String test_data = "82-60-FD-7C-70-60-FD-FB-00-00-00-00-00-00-00-00-00-00-00-00-01-00-00-00-03-00-00-00-05-02-01-01-00-01-01-01-60-FD-7C-70-60-FD-FB-00-03-00-00-00-09";
            data = new ATSleepReportData(ByteUtils.hexStringToBytes(test_data.replace("-", "")));
        } else if (dataType == ATDataType.ATRestingHeartRate) {
            String test_data = "85-00-01-00-00-00-01-"+mac+"-61-4D";
            data = new ATRestingHeartRate(ByteUtils.hexStringToBytes(test_data.replace("-", "")));
        } else if (dataType == ATDataType.ATChargeRecordData) {
            String test_data = "87-00-00-00-00-00-00-00-00-00-00";
            data = new ATChargeRecordData(ByteUtils.hexStringToBytes(test_data.replace("-", "")));
        } else if (dataType == ATDataType.ATUploadDoneNotify) {
            String test_data = "8B-07-00-00-00-00-00-00-00-00-00-00-00-00-00-00-00-00-00-00-00-00-00-00-00-00-00-00-00-00-00-00-00-00";
            data = new ATUploadDoneNotify(ByteUtils.hexStringToBytes(test_data.replace("-", "")));
        } else if (dataType == ATDataType.ATStepRecordData) {
            String test_data = "86-60-80-35-26-0F-01-B0-00-40-00-07-00-00-04-21-00-00-04-21-00-00-04-21-00-00-04-21-00-00-04-21-00-00-04-21-00-00-04-21";
            data = new ATStepRecordData(ByteUtils.hexStringToBytes(test_data.replace("-", "")));
        } else if (dataType == ATDataType.ATConfigItemData) {
            String test_data = "67-0B-01-16-07-01-00-00-00-00-00-7F";
            data = new ATConfigItemData(ByteUtils.hexStringToBytes(test_data.replace("-", "")));
        } else if (dataType == ATDataType.ATStandTimeSummary) {
            String test_data = "58-01-08-"+mac+"-00-00-00-07";
            data = new ATStandTimeSummary(ByteUtils.hexStringToBytes(test_data.replace("-", "")));
        } else if (dataType == ATDataType.ATDrinkItem) {
            String test_data = "67-0B-01-23-01-00";
            data = new ATConfigItemData(ByteUtils.hexStringToBytes(test_data.replace("-", "")));
        }
        // Null when dataType matches no branch, including a null dataType, since every test is an
        // identity comparison.
        return data;
    }
}
