package com.calrovia.plugin.ble.data.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A tracker's step summary frames, parsed the way the A5 workers parse every frame.
 */
public class ATStepSummaryTest {

    /**
     * 0x51: step (3 bytes), utc, exercise amount (SFLOAT), calories (FLOAT), exercise time,
     * distance, status and battery byte.
     */
    @Test
    public void stepSummaryFrameDecodesItsRecord() {
        // Fields here are big endian: steps 0x0004D2 = 1234, exercise amount 0xF07B = 123 x 10^-1,
        // calories 0xFF0001C8 = 456 x 10^-1, exercise time 0x001E, distance 0x03E8 = 1000.
        byte[] frame = bytes(0x51, 0x00, 0x04, 0xD2, 0x60, 0xFE, 0x29, 0xB7, 0xF0, 0x7B, 0xFF, 0x00, 0x01, 0xC8,
                0x00, 0x1E, 0x03, 0xE8, 0x01, 0x96);

        ATDeviceData data = ATDataProfile.parseData(frame, "AABBCC001122");

        assertTrue(data instanceof ATStepSummary);
        ATStepItem item = ((ATStepSummary) data).getSteps().get(0);
        assertEquals(1, ((ATStepSummary) data).getSteps().size());
        assertEquals(1234, item.getStep());
        assertEquals(0x60FE29B7L, item.getUtc());
        assertEquals(12.3f, item.getExerciseAmount(), 0.001f);
        assertEquals(45.6f, item.getCalories(), 0.001f);
        assertEquals(1000, item.getDistance());
        assertEquals(3.1f, item.getBatteryVoltage(), 0.001f);
    }

    /**
     * 0x1B: data type, record count, then records led by a flag whose bit 0 adds a resting heart
     * rate byte.
     */
    @Test
    public void stepSummaryWithRestingHeartRateReadsTheRate() {
        // Flag 0x01 sets bit 0, so after the 100 steps (0x000064) and the utc the record ends with
        // the resting heart rate 0x3C = 60.
        byte[] frame = bytes(0x1B, 0x01, 0x01, 0x00, 0x01, 0x00, 0x00, 0x64, 0x60, 0xFE, 0x29, 0xB7, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x3C);

        ATStepSummary summary = (ATStepSummary) ATDataProfile.parseData(frame, "AABBCC001122");

        assertEquals(100, summary.getSteps().get(0).getStep());
        assertEquals(60, summary.getSteps().get(0).getRestingHeartRate());
    }

    private static byte[] bytes(int... values) {
        byte[] data = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            data[i] = (byte) values[i];
        }
        return data;
    }
}
