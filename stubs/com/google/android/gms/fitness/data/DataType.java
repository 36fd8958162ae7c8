// Stand-in for Google Fit's DataType (a cloud health service, not served): a data type by name.
package com.google.android.gms.fitness.data;

public final class DataType {
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta");
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta");
    public static final DataType TYPE_HEART_RATE_BPM = new DataType("com.google.heart_rate.bpm");
    public static final DataType TYPE_HEIGHT = new DataType("com.google.height");
    public static final DataType AGGREGATE_ACTIVITY_SUMMARY = new DataType("com.google.activity.summary");

    private final String name;

    DataType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
