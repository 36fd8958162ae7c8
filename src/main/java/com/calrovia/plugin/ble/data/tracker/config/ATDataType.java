/*
 * Assigns each record kind a one-byte code; all nineteen codes are distinct and lie between 0x23
 * and 0xE6. getValue returns the code, and there is no lookup from a code back to a constant here.
 */
package com.calrovia.plugin.ble.data.tracker.config;

public enum ATDataType {
    ATStepSummary(0x51),
    ATHeartRateData(0x53),
    ATExerciseData(0xE2),
    ATExerciseHeartRate(0xE5),
    ATExerciseCalories(0xE6),
    ATExerciseSpeed(0xE4),
    ATExerciseNotify(0xE1),
    ATControlData(0xC0),
    ATBuriedPointData(0x5B),
    ATMeditationData(0X84),
    ATBloodOxygenData(0X83),
    ATSleepReportData(0x82),
    ATRestingHeartRate(0x85),
    ATChargeRecordData(0x87),
    ATUploadDoneNotify(0x8B),
    ATStepRecordData(0x86),
    ATConfigItemData(0x67),
    ATStandTimeSummary(0x58),
    ATDrinkItem(0x23),
    ;
    private int value;

    private ATDataType(int value) {
        this.value = value;
    }


    public int getValue() {
        return value;
    }
}
