package com.prolificinteractive.materialcalendarview;

/**
 * Stand-in for material-calendarview's OnMonthChangedListener (library not served): date is the
 * first day of the month now shown.
 */
public interface OnMonthChangedListener {

    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
