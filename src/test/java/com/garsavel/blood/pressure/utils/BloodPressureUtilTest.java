/*
 * Checks the grade that BloodPressureUtil gives one reading on each threshold and one just under
 * it, and the text that getStatus gives for 145/80.
 */
package com.garsavel.blood.pressure.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BloodPressureUtilTest {
    @Test
    public void gradesAtEachBoundary() {
        assertEquals(5, BloodPressureUtil.getBloodPressureSatus(160, 70));
        assertEquals(5, BloodPressureUtil.getBloodPressureSatus(120, 100));
        assertEquals(4, BloodPressureUtil.getBloodPressureSatus(159, 99));
        assertEquals(4, BloodPressureUtil.getBloodPressureSatus(140, 70));
        assertEquals(3, BloodPressureUtil.getBloodPressureSatus(139, 89));
        assertEquals(3, BloodPressureUtil.getBloodPressureSatus(120, 85));
        assertEquals(2, BloodPressureUtil.getBloodPressureSatus(129, 84));
        assertEquals(2, BloodPressureUtil.getBloodPressureSatus(90, 60));
        assertEquals(1, BloodPressureUtil.getBloodPressureSatus(89, 70));
        assertEquals(1, BloodPressureUtil.getBloodPressureSatus(110, 59));
        // A systolic of 165 must still give grade 5, even though a diastolic of 55 would give
        // grade 1 by itself.
        assertEquals(5, BloodPressureUtil.getBloodPressureSatus(165, 55));
        assertEquals("Grade 1 Hypertension", BloodPressureUtil.getStatus(145, 80));
    }
}
