package com.calrovia.plugin.ble.data.tracker;

/**
 * Heart rates (0x53, 0x89, 16), one byte each; no exercise header.
 */
public class ATHeartRateData extends ATSeriesData {

    public ATHeartRateData(byte[] data) {
        super(data);
    }

    @Override
    int valueSize() {
        return 1;
    }

    @Override
    boolean hasExerciseHeader() {
        return false;
    }
}
