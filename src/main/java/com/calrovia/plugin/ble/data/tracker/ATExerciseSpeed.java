package com.calrovia.plugin.ble.data.tracker;

/**
 * Speeds during an exercise (0xE4, 18), two bytes each.
 */
public class ATExerciseSpeed extends ATSeriesData {

    public ATExerciseSpeed(byte[] data) {
        super(data);
    }

    @Override
    int valueSize() {
        return 2;
    }
}
