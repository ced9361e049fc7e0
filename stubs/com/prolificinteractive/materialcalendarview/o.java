package com.prolificinteractive.materialcalendarview;

/**
 * Stand-in for MaterialCalendarView's OnDateSelectedListener (obfuscated as o): a(view, day,
 * selected) is onDateSelected, told of each tap on a day.
 */
public interface o {
    void a(MaterialCalendarView view, CalendarDay day, boolean selected);
}
