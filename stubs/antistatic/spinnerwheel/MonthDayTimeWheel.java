/*
 * Stands in for MonthDayTimeWheel of the spinnerwheel library (package antistatic.spinnerwheel),
 * which no registry serves: two vertical wheels side by side, the day (shown as its month and day,
 * "6月18日 周三", three years either side of the date set) and the hour. Its listener (g) is told
 * each date the wheels turn to. Built on the platform's NumberPicker; only what the app calls is here.
 */
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MonthDayTimeWheel extends LinearLayout implements NumberPicker.OnValueChangeListener {
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final int YEARS = 3;
    private final NumberPicker dayWheel;
    private final NumberPicker hourWheel;
    /** The day of the day wheel's first row. */
    private final Calendar first = Calendar.getInstance();
    private g listener;

    public MonthDayTimeWheel(Context context) {
        this(context, null);
    }

    public MonthDayTimeWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        dayWheel = wheel(context, 2);
        hourWheel = wheel(context, 1);
        hourWheel.setMinValue(0);
        hourWheel.setMaxValue(23);
        hourWheel.setFormatter(value -> String.format(Locale.CHINA, "%02d时", value));
        setDate(new Date());
    }

    private NumberPicker wheel(Context context, int weight) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheel.setOnValueChangedListener(this);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return wheel;
    }

    /** Turns the wheels to the date (its day and hour). */
    public void setDate(Date date) {
        Calendar chosen = Calendar.getInstance();
        chosen.setTime(date);
        first.setTime(date);
        first.set(Calendar.HOUR_OF_DAY, 0);
        first.set(Calendar.MINUTE, 0);
        first.set(Calendar.SECOND, 0);
        first.set(Calendar.MILLISECOND, 0);
        first.add(Calendar.YEAR, -YEARS);
        Calendar day = (Calendar) first.clone();
        Calendar last = (Calendar) first.clone();
        last.add(Calendar.YEAR, 2 * YEARS);
        int index = 0, chosenIndex = 0;
        StringBuilder labels = new StringBuilder();
        for (; !day.after(last); day.add(Calendar.DAY_OF_YEAR, 1), index++) {
            if (day.get(Calendar.YEAR) == chosen.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == chosen.get(Calendar.DAY_OF_YEAR)) {
                chosenIndex = index;
            }
            labels.append(String.format(Locale.CHINA, "%d月%d日 %s", day.get(Calendar.MONTH) + 1,
                    day.get(Calendar.DAY_OF_MONTH), WEEK[day.get(Calendar.DAY_OF_WEEK) - 1])).append('\n');
        }
        dayWheel.setDisplayedValues(null);
        dayWheel.setMinValue(0);
        dayWheel.setMaxValue(index - 1);
        dayWheel.setDisplayedValues(labels.toString().split("\n"));
        dayWheel.setValue(chosenIndex);
        hourWheel.setValue(chosen.get(Calendar.HOUR_OF_DAY));
    }

    /** The date the wheels show: the day at the hour. */
    public Date getDate() {
        Calendar date = (Calendar) first.clone();
        date.add(Calendar.DAY_OF_YEAR, dayWheel.getValue());
        date.set(Calendar.HOUR_OF_DAY, hourWheel.getValue());
        return date.getTime();
    }

    /**
     * A wheel's request that the layouts around stop watching its touches stays here: they may
     * still watch them (WheelLinearLayout tells a tap on the wheels from a turn of them).
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
    }

    public void setDateChangedListener(g listener) {
        this.listener = listener;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (listener != null) {
            listener.a(getDate());
        }
    }
}
