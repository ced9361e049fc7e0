package com.prolificinteractive.materialcalendarview;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for MaterialCalendarView's CalendarDay (the fork the app used): one day of the
 * calendar. d() is its date at midnight.
 */
public final class CalendarDay {
    private final int year, month, day;

    CalendarDay(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /** The day's date at 00:00:00.000 (getDate). */
    public Date d() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && ((CalendarDay) o).year == year && ((CalendarDay) o).month == month
                && ((CalendarDay) o).day == day;
    }

    @Override
    public int hashCode() {
        return (year * 12 + month) * 32 + day;
    }
}
