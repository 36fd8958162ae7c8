package com.calrovia.plugin.ble.data.tracker;

/**
 * Calories burnt during an exercise (0xE6, 0x7F), two bytes each.
 */
public class ATExerciseCalories extends ATSeriesData {

    public ATExerciseCalories(byte[] data) {
        super(data);
    }

    @Override
    int valueSize() {
        return 2;
    }
}
