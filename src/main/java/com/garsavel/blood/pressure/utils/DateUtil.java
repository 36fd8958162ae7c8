package com.garsavel.blood.pressure.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing, formatting and day arithmetic for lists and reports. The parse methods return null
 * for a string that does not match.
 */
public class DateUtil {

    /**
     * 86,400,000 ms.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * Parses a measurement time such as "2024-03-05 08:30:15".
     */
    public static Date strToDatetime(String str) {
        try {
            // A new format is made for each call because SimpleDateFormat is not thread-safe;
            // Locale.US keeps the digits ASCII.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Parses the day at the start of str, e.g. "2024-03-05" or "2024-03-05 08:30:15", to its
     * midnight.
     */
    public static Date strToDate(String str) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Parses an ISO 8601 time with its offset, e.g. "2024-03-05T08:30:15.000Z".
     */
    public static Date dealDateFormat(String iso) {
        return Date.from(OffsetDateTime.parse(iso).toInstant());
    }

    /**
     * E.g. "2024-03-05 08:30".
     */
    public static String DateTimeToString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(date);
    }

    /**
     * E.g. "2024-03-05".
     */
    public static String DateToString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /**
     * Month and day for chart labels, e.g. "03-05".
     */
    public static String getDay(Date date) {
        return new SimpleDateFormat("MM-dd", Locale.US).format(date);
    }

    public static Date Long2Date(long millis) {
        return new Date(millis);
    }

    /**
     * Midnight of the given day; month is 1-based.
     */
    public static Date createDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Clearing zeroes the time fields and milliseconds; without it, the current time of day
        // would leak into the result.
        calendar.clear();
        // Calendar months are 0-based, so createDate(2024, 3, 5) gives 5 March.
        calendar.set(year, month - 1, day);
        return calendar.getTime();
    }

    /**
     * The same time distance days later (earlier when negative).
     */
    public static Date calcDateByDiatance(Date date, int distance) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar rolls across month ends and keeps the wall-clock time: 2024-02-28 plus 2 days
        // is 2024-03-01.
        calendar.add(Calendar.DAY_OF_MONTH, distance);
        return calendar.getTime();
    }

    /**
     * Whole days from start to end, negative when end comes first; rounded so a daylight saving
     * change between two midnights still counts as whole days.
     */
    public static int calcDateDistance(Date start, Date end) {
        // A 23-hour daylight saving day gives 82,800,000 / 86,400,000 = 0.96, which rounds to 1. A
        // half day or more also rounds up.
        return Math.round((end.getTime() - start.getTime()) / (float) DAY_MILLIS);
    }
}
