/*
 * Holds year, month and day and compares them field by field.
 */
package com.prolificinteractive.materialcalendarview;

import java.util.Calendar;

/**
 * Stand-in for material-calendarview's CalendarDay (2.x, library not served): a date with a
 * 1-based month (1 = January).
 */
public final class CalendarDay {

    private final int year;
    private final int month;
    private final int day;

    private CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** month is 1 to 12. */
    public static CalendarDay from(int year, int month, int day) {
        // This stub does not check the date, so month 2, day 30 is accepted, while the library's
        // LocalDate-based version throws on it.
        return new CalendarDay(year, month, day);
    }

    public static CalendarDay today() {
        Calendar c = Calendar.getInstance();
        return from(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    boolean isAfter(CalendarDay other) {
        return year != other.year ? year > other.year : month != other.month ? month > other.month : day > other.day;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CalendarDay)) return false;
        CalendarDay that = (CalendarDay) o;
        return year == that.year && month == that.month && day == that.day;
    }

    @Override
    public int hashCode() {
        return (year * 10000) + (month * 100) + day;
    }

    @Override
    public String toString() {
        return "CalendarDay{" + year + "-" + month + "-" + day + "}";
    }
}
