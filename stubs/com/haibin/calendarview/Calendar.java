// Stand-in for CalendarView (com.haibin.calendarview), which is not served: one day of a
// CalendarView, with the marks (schemes) drawn on it in its scheme colour.
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no equals, unlike the library's, where two days with the same date are equal.
 */
public class Calendar {
    private int year;
    /** 1 to 12. */
    private int month;
    private int day;
    private int schemeColor;
    private final List<Scheme> schemes = new ArrayList<>();

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    int getSchemeColor() {
        return schemeColor;
    }

    public void addScheme(Scheme scheme) {
        schemes.add(scheme);
    }

    boolean hasScheme() {
        return !schemes.isEmpty();
    }

    /**
     * The date as yyyyMMdd, e.g. 20240305; CalendarView finds a day's marks by this key.
     */
    @Override
    public String toString() {
        return year + (month < 10 ? "0" + month : "" + month) + (day < 10 ? "0" + day : "" + day);
    }

    /**
     * One mark on a day.
     */
    public static class Scheme {
    }
}
