package com.prolificinteractive.materialcalendarview.a;

import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;

import java.util.Collection;
import java.util.Date;

/**
 * Stand-in for the app's many-days decorator of MaterialCalendarView (obfuscated as a.a_2):
 * writes the days of the dates in the colour. The collection is kept, not copied, so a date
 * changed or removed in it changes the marks the next time the decorators are applied.
 */
public class a_2 implements DayViewDecorator {
    private final int color;
    private final Collection<Date> dates;

    public a_2(int color, Collection<Date> dates) {
        this.color = color;
        this.dates = dates;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        Date date = day.d();
        for (Date d : dates) {
            if (c_2.sameDay(d, date)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void decorate(TextView dayView) {
        dayView.setTextColor(color);
    }
}
