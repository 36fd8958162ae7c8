// Stand-in for Google Fit's HealthDataTypes (a cloud health service, not served): the blood
// pressure data types.
package com.google.android.gms.fitness.data;

public final class HealthDataTypes {
    public static final DataType TYPE_BLOOD_PRESSURE = new DataType("com.google.blood_pressure");
    public static final DataType AGGREGATE_BLOOD_PRESSURE_SUMMARY = new DataType("com.google.blood_pressure.summary");

    private HealthDataTypes() {
    }
}
