package com.prolificinteractive.materialcalendarview.a;

import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the app's one-day decorator of MaterialCalendarView (obfuscated as a.c_2): writes
 * the day of the date in the colour. The date is read each time the decorators are applied.
 */
public class c_2 implements DayViewDecorator {
    private final int color;
    private final Date date;

    public c_2(int color, Date date) {
        this.color = color;
        this.date = date;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return sameDay(date, day.d());
    }

    @Override
    public void decorate(TextView dayView) {
        dayView.setTextColor(color);
    }

    static boolean sameDay(Date a, Date b) {
        Calendar x = Calendar.getInstance(), y = Calendar.getInstance();
        x.setTime(a);
        y.setTime(b);
        return x.get(Calendar.YEAR) == y.get(Calendar.YEAR) && x.get(Calendar.DAY_OF_YEAR) == y.get(Calendar.DAY_OF_YEAR);
    }
}
