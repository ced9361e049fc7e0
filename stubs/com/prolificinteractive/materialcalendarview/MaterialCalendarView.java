/*
 * The week-day labels and the month title are fixed in Chinese here, whatever the locale, unlike
 * the library, which formats them for the default locale.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for MaterialCalendarView (the fork the app used; the served 1.4.x lacks these calls):
 * one month at a time, a title with the previous and next month, the week days and six weeks of
 * day cells. A tap on a day selects it and tells the listener (setOnDateClickListener); the
 * decorators (addDecorators) colour the days they mark and are asked again by invalidateDecorators. Months outside the minimum and maximum dates cannot be reached.
 */
public class MaterialCalendarView extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int TEXT = 0xff272727, OTHER = 0xffcccccc;

    private final TextView title, previous, next;
    private final TextView[] cells = new TextView[42];
    private final Calendar month = Calendar.getInstance(); // first day of the month shown
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private o listener;
    private boolean showOtherDates = true;
    private int selectionColor = 0xff18a058;
    private CalendarDay selected;
    private Date minimum, maximum;

    /**
     * Only the Context constructor exists here, so this view can be built in code but not inflated
     * from XML, which the library's view supports.
     */
    public MaterialCalendarView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        previous = cell(context, "‹");
        title = cell(context, "");
        next = cell(context, "›");
        header.addView(previous, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5));
        header.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.setPadding(0, 12, 0, 12);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(-1);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMonth(1);
            }
        });

        LinearLayout week = new LinearLayout(context);
        for (String day : WEEK) {
            TextView label = cell(context, day);
            label.setTextColor(OTHER);
            week.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        week.setPadding(0, 0, 0, 12);
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        View.OnClickListener dayClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalendarDay day = (CalendarDay) v.getTag();
                if (day != null && inRange(day.d())) {
                    selected = day;
                    refresh();
                    if (listener != null) {
                        listener.a(MaterialCalendarView.this, day, true);
                    }
                }
            }
        };
        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                TextView cell = cell(context, "");
                cell.setOnClickListener(dayClick);
                cells[row * 7 + col] = cell;
                line.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        month.set(Calendar.DAY_OF_MONTH, 1);
        refresh();
    }

    private static TextView cell(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(15);
        view.setTextColor(TEXT);
        view.setText(text);
        return view;
    }

    public void setOnDateClickListener(o listener) {
        this.listener = listener;
    }

    /** Whether the days of the months before and after show in the first and last weeks. */
    public void setShowOtherDates(boolean show) {
        showOtherDates = show;
        refresh();
    }

    /** The background of the selected day. */
    public void setSelectionColor(int color) {
        selectionColor = color;
        refresh();
    }

    /** Selects the day of the date and shows its month. */
    public void setSelectedDate(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        selected = new CalendarDay(day);
        month.setTime(date);
        month.set(Calendar.DAY_OF_MONTH, 1);
        refresh();
    }

    public void setMinimumDate(Date date) {
        minimum = date;
        refresh();
    }

    public void setMaximumDate(Date date) {
        maximum = date;
        refresh();
    }

    /** Adds the decorators. */
    public void addDecorators(DayViewDecorator... added) {
        Collections.addAll(decorators, added);
        refresh();
    }

    /** Applies every decorator again. */
    public void invalidateDecorators() {
        refresh();
    }

    private void showMonth(int step) {
        Calendar target = (Calendar) month.clone();
        target.add(Calendar.MONTH, step);
        Calendar last = (Calendar) target.clone();
        last.set(Calendar.DAY_OF_MONTH, target.getActualMaximum(Calendar.DAY_OF_MONTH));
        if (minimum != null && last.getTime().before(startOf(minimum)) || maximum != null && target.getTime().after(maximum)) {
            return;
        }
        month.setTime(target.getTime());
        refresh();
    }

    private static Date startOf(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        return new CalendarDay(day).d();
    }

    private boolean inRange(Date day) {
        return (minimum == null || !day.before(startOf(minimum))) && (maximum == null || !day.after(maximum));
    }

    private void refresh() {
        title.setText(String.format(Locale.CHINA, "%d年%d月", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1));
        Calendar day = (Calendar) month.clone();
        // Weeks always start on Sunday here, where the library takes the first day of the week
        // from the locale's calendar.
        day.add(Calendar.DAY_OF_MONTH, -(day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        for (TextView cell : cells) {
            boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
            CalendarDay calendarDay = new CalendarDay(day);
            boolean shown = inMonth || showOtherDates;
            cell.setText(shown ? String.valueOf(day.get(Calendar.DAY_OF_MONTH)) : "");
            cell.setTag(shown ? calendarDay : null);
            cell.setTextColor(inMonth && inRange(calendarDay.d()) ? TEXT : OTHER);
            cell.setBackgroundColor(shown && calendarDay.equals(selected) ? selectionColor : Color.TRANSPARENT);
            if (shown) {
                for (DayViewDecorator decorator : decorators) {
                    if (decorator.shouldDecorate(calendarDay)) {
                        decorator.decorate(cell);
                    }
                }
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
