package com.calrovia.plugin.ble.data.tracker;

/**
 * Heart rates during an exercise (0xE5, 0x73), one byte each.
 */
public class ATExerciseHeartRate extends ATSeriesData {

    public ATExerciseHeartRate(byte[] data) {
        super(data);
    }

    @Override
    int valueSize() {
        return 1;
    }
}
