package com.prolificinteractive.materialcalendarview.format;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * Stand-in for material-calendarview's DayFormatter (library not served): the text of a day tile.
 */
public interface DayFormatter {

    String format(CalendarDay day);
}
