package com.calrovia.plugin.ble.data.bpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/**
 * Decoding of the Blood Pressure Measurement characteristic (0x2A35): flags byte, then systolic,
 * diastolic and mean pressure as SFLOAT (little endian), then the fields the flags announce.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LSBloodPressureTest {

    /**
     * Each SFLOAT is 16 bits little endian, with a signed 4-bit exponent on top and a signed
     * 12-bit mantissa below, so A0 F0 gives 0xF0A0 = 160 x 10^-1 = 16.0.
     */
    @Test
    public void pressuresInKpaAreConvertedToMmHg() {
        // flags 0x01 (kPa): 16.0, 10.7 and 12.4 kPa, each as mantissa 160/107/124 with exponent -1
        LSBloodPressure reading = new LSBloodPressure(bytes(0x01, 0xA0, 0xF0, 0x6B, 0xF0, 0x7C, 0xF0), true);

        // At 7.50062 mmHg per kPa, 16.0 kPa is 120.0, 10.7 is 80.3 and 12.4 is 93.0, so whole mmHg
        // are expected.
        assertEquals(120, reading.getSystolic());
        assertEquals(80, reading.getDiastolic());
        assertEquals(93, reading.getMeanPressure());
    }

    @Test
    public void sfloatExponentScalesTheMantissaAndSpecialValuesGiveNoValue() {
        // systolic 12 x 10^1, diastolic 800 x 10^-1, mean pressure NaN (0x07FF)
        LSBloodPressure reading = new LSBloodPressure(bytes(0x00, 0x0C, 0x10, 0x20, 0xF3, 0xFF, 0x07), true);

        // 0x100C is 12 x 10^1 = 120 and 0xF320 is 800 x 10^-1 = 80, so a positive exponent scales
        // up as well.
        assertEquals(120, reading.getSystolic());
        assertEquals(80, reading.getDiastolic());
        // A NaN mean pressure reads as 0, not as an error.
        assertEquals(0, reading.getMeanPressure());
    }

    @Test
    public void timeStampFlagGivesTheMeasurementTime() {
        // flags 0x02: 2024-03-05 07:08:09
        LSBloodPressure reading = new LSBloodPressure(bytes(0x02, 0x78, 0x00, 0x50, 0x00, 0x5D, 0x00,
                0xE8, 0x07, 0x03, 0x05, 0x07, 0x08, 0x09), true);

        Calendar expected = Calendar.getInstance();
        // clear() zeroes the milliseconds and every field set() leaves alone, so the expected
        // instant matches to the second.
        expected.clear();
        expected.set(2024, Calendar.MARCH, 5, 7, 8, 9);
        // The year is 0x07E8 = 2024, little endian, and the stamp is read in the default time
        // zone, as the expected Calendar is.
        assertEquals("2024-03-05 07:08:09", reading.getMeasureTime());
        assertEquals(expected.getTimeInMillis() / 1000, reading.getUtc());
    }

    @Test
    public void pulseAndUserIdFollowTheMeanPressureWhenTheTimeStampIsMissing() {
        // flags 0x0C: pulse 72, then user id 1; no time stamp, so the reading is dated now
        long before = System.currentTimeMillis() / 1000;
        // Flags 0x0C set bits 2 and 3, so pulse 0x0048 = 72 follows the mean pressure directly,
        // then the user id byte.
        LSBloodPressure reading = new LSBloodPressure(bytes(0x0C, 0x78, 0x00, 0x50, 0x00, 0x5D, 0x00,
                0x48, 0x00, 0x01), true);

        assertEquals(72, reading.getPulseRate());
        // The user number is the user id plus one.
        assertEquals(2, reading.getUserNumber());
        // Without a time stamp the reading takes the current time, so it must fall between the
        // clock reads before and after parsing.
        assertTrue(reading.getUtc() >= before && reading.getUtc() <= System.currentTimeMillis() / 1000);
    }

    @Test
    public void missingPulseAndUnknownUserGiveNoPulseAndUserOne() {
        // flags 0x08 without the pulse flag: the byte after the mean pressure is the user id 0xFF
        LSBloodPressure reading = new LSBloodPressure(bytes(0x08, 0x78, 0x00, 0x50, 0x00, 0x5D, 0x00, 0xFF), true);

        // An absent pulse reads as 0, and user id 0xFF gives user number 1, not 0xFF + 1.
        assertEquals(0, reading.getPulseRate());
        assertEquals(1, reading.getUserNumber());
    }

    /**
     * Each int keeps its low 8 bits, so values above 0x7F need no (byte) casts.
     */
    private static byte[] bytes(int... values) {
        byte[] data = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            data[i] = (byte) values[i];
        }
        return data;
    }
}
