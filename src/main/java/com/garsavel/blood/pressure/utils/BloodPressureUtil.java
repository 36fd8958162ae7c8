package com.garsavel.blood.pressure.utils;

/**
 * Grades a reading into five levels, the order of the status bar and the area filter:
 * 1 low, 2 normal, 3 high-normal, 4 grade 1 hypertension, 5 grade 2 hypertension.
 * Systolic and diastolic are graded apart and the higher grade counts (160/85 is grade 2); a
 * reading not high-normal or above is low when either value is low (85/70 is low).
 */
public class BloodPressureUtil {

    private static final String[] STATUS = {"Low", "Normal", "High-normal", "Grade 1 Hypertension", "Grade 2 Hypertension"};

    public static int getBloodPressureSatus(float sbp, float dbp) {
        // The checks run from the highest grade down, so the first match is the highest grade.
        // Reordering them changes the results.
        if (sbp >= 160 || dbp >= 100) {
            return 5;
        }
        if (sbp >= 140 || dbp >= 90) {
            return 4;
        }
        if (sbp >= 130 || dbp >= 85) {
            return 3;
        }
        // This line is reached only below 130/85, so 120/55 is low and 120/80 is normal.
        if (sbp < 90 || dbp < 60) {
            return 1;
        }
        return 2;
    }

    public static String getStatus(float sbp, float dbp) {
        // Levels 1 to 5 map to STATUS indexes 0 to 4.
        return STATUS[getBloodPressureSatus(sbp, dbp) - 1];
    }
}
