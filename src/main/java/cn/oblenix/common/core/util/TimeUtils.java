package cn.oblenix.common.core.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    /**
     * @return the parsed date, or null if time does not match format
     */
    public static Date string2Date(String time, DateFormat format) {
        try {
            // DateFormat is not thread-safe, so one format must not be shared across threads.
            // Parsing stops after a matching prefix, and trailing text is ignored.
            return format.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * @return the parsed time in milliseconds, or -1 if time does not match format
     */
    public static long string2Millis(String time, DateFormat format) {
        Date date = string2Date(time, format);
        // -1 is also a real time, one millisecond before the epoch.
        return date == null ? -1 : date.getTime();
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static Date getNowDate() {
        return new Date();
    }

    /**
     * @return now as "yyyy-MM-dd HH:mm:ss"
     */
    public static String getNowString() {
        // A new format on each call avoids shared state. It uses the default locale and time zone.
        return getNowString(new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()));
    }

    public static String getNowString(DateFormat format) {
        return format.format(new Date());
    }

    /**
     * @param timeSpan number of units to add (may be negative)
     * @param unit     length of one unit in milliseconds, e.g. 86400000 for a day
     * @return the date timeSpan units after time
     */
    public static Date getDate(String time, DateFormat format, long timeSpan, int unit) {
        // The product is computed as a long. For example, timeSpan 2 with unit 86400000 adds
        // 172800000 ms. Text that cannot be parsed counts from -1.
        return new Date(string2Millis(time, format) + timeSpan * unit);
    }
}
