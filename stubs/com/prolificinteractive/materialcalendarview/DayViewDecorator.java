package com.prolificinteractive.materialcalendarview;

import android.widget.TextView;

/**
 * Stand-in for MaterialCalendarView's DayViewDecorator: decides which days it
 * marks and marks their cells. The calendar asks it again whenever its decorators are invalidated.
 */
public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(TextView dayView);
}
