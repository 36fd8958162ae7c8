/*
 * Checks that TimeUtils steps a date by a count of millisecond units, formats it, and gives null
 * for a string it cannot parse.
 */
package cn.oblenix.common.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;

public class TimeUtilsTest {
    @Test
    public void parsesFormatsAndStepsByDays() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // Two steps of 86400000 ms from 2024-02-28 cross the leap day: first 02-29, then 03-01.
        assertEquals("2024-03-01", TimeUtils.date2String(TimeUtils.getDate("2024-02-28", format, 2, 86400000), format));
        assertEquals("2024-02-22", TimeUtils.date2String(TimeUtils.getDate("2024-02-28", format, -6, 86400000), format));
        // The pattern expects dashes, so a date written with slashes gives null.
        assertNull(TimeUtils.string2Date("28/02/2024", format));
    }
}
