// Stand-in for Google Fit's HealthFields (a cloud health service, not served): the blood pressure
// fields.
package com.google.android.gms.fitness.data;

public final class HealthFields {
    public static final Field FIELD_BLOOD_PRESSURE_SYSTOLIC = new Field("blood_pressure_systolic");
    public static final Field FIELD_BLOOD_PRESSURE_DIASTOLIC = new Field("blood_pressure_diastolic");

    private HealthFields() {
    }
}
