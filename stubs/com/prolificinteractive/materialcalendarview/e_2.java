package com.prolificinteractive.materialcalendarview;

import android.widget.TextView;

/**
 * Stand-in for MaterialCalendarView's DayViewDecorator (obfuscated as e_2): decides which days it
 * marks and marks their cells. The calendar asks it again whenever its decorators are invalidated.
 */
public interface e_2 {
    boolean shouldDecorate(CalendarDay day);

    void decorate(TextView dayView);
}
