package com.evberia.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import app.Welbevel.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Wheels for year, month, day, hour and minute, kept inside a start and end time. TimePicker shows
 * one in a bottom dialog and reports the chosen time as "yyyy-MM-dd HH:mm".
 */
public class TimeWidget extends LinearLayout implements NumberPicker.OnValueChangeListener {

    /**
     * Receives the time picked with the confirm button.
     */
    public interface OnTimeSelectListener {
        void onTimeChanged(String time);
    }

    /**
     * Dialog with a TimeWidget between a cancel and a confirm button. Times are read as
     * "yyyy-MM-dd HH:mm" or "yyyy-MM-dd".
     */
    public static class TimePicker implements View.OnClickListener {
        private final OnTimeSelectListener listener;
        private final Dialog dialog;
        private final TimeWidget widget;

        /**
         * Start and end times that cannot be read keep the default range of years 1 to 9999.
         */
        public TimePicker(Context context, OnTimeSelectListener listener, String startTime, String endTime, String currentTime) {
            this.listener = listener;
            View content = LayoutInflater.from(context).inflate(R.layout.view_time_picker, null);
            widget = (TimeWidget) content.findViewById(R.id.timeWidget);
            // The range is set before the time so that setTime clamps the time into the new range.
            widget.setRange(parse(startTime), parse(endTime));
            widget.setTime(parse(currentTime));
            content.findViewById(R.id.tvCancel).setOnClickListener(this);
            content.findViewById(R.id.tvConfirm).setOnClickListener(this);
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(content);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        private static Calendar parse(String time) {
            if (time == null) {
                return null;
            }
            // The longer pattern goes first. Parsing stops at the end of the date, so "yyyy-MM-dd"
            // would accept a string that has a time and drop the time. A date alone gives 00:00.
            String[] patterns = {"yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
            for (String pattern : patterns) {
                // A new format per call and a fixed locale keep parsing independent of other
                // threads and of the device's language.
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                // Strict parsing refuses a day such as "2023-02-30" instead of rolling it over
                // into March.
                format.setLenient(false);
                try {
                    Date date = format.parse(time.trim());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    return calendar;
                } catch (ParseException e) {
                    // tries the next pattern
                }
            }
            // Null means neither pattern matched. setRange and setTime treat null as keeping the
            // current value.
            return null;
        }

        /**
         * Hides or shows the hour and minute wheels.
         */
        public void setShowTime(boolean showTime) {
            widget.setShowTime(showTime);
        }

        /**
         * Lets the wheels run round from their last value to their first.
         */
        public void setLoop(boolean loop) {
            widget.setLoop(loop);
        }

        /**
         * Turns the wheels to the given time and shows the dialog. A time that cannot be read
         * leaves the wheels where they are.
         */
        public void setTime(String time) {
            widget.setTime(parse(time));
            dialog.show();
        }

        public void dismissPicker() {
            dialog.dismiss();
        }

        @Override
        public void onClick(View v) {
            // Confirm only reports the time. The dialog stays open until dismissPicker is called
            // or cancel is tapped.
            if (v.getId() == R.id.tvConfirm) {
                if (listener != null) {
                    listener.onTimeChanged(widget.getTime());
                }
            } else {
                dialog.dismiss();
            }
        }
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private Calendar start;
    private Calendar end;
    private boolean loop;

    public TimeWidget(Context context) {
        this(context, null);
    }

    public TimeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearPicker = addPicker(context);
        monthPicker = addPicker(context);
        dayPicker = addPicker(context);
        hourPicker = addPicker(context);
        minutePicker = addPicker(context);
        Calendar first = Calendar.getInstance();
        // The default range spans years 1 to 9999, so a widget without setRange accepts any
        // four-digit year.
        first.set(1, Calendar.JANUARY, 1, 0, 0);
        Calendar last = Calendar.getInstance();
        last.set(9999, Calendar.DECEMBER, 31, 23, 59);
        // The range comes before the time because setTime clamps against start and end, which must
        // not be null.
        setRange(first, last);
        setTime(Calendar.getInstance());
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus keeps the wheel's text field from taking focus and opening the
        // keyboard, so values change only by turning.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(this);
        // Width 0 with weight 1 gives the visible wheels equal shares, and a wheel set GONE gives
        // its share to the rest.
        addView(picker, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * A null bound keeps the current one.
     */
    public void setRange(Calendar start, Calendar end) {
        // The first call must pass both bounds, since the limits below read this.start and
        // this.end.
        if (start != null) {
            this.start = start;
        }
        if (end != null) {
            this.end = end;
        }
        // Only the year limits are fixed by the range. The other limits depend on the selected
        // values and are set in updateRanges.
        yearPicker.setMinValue(this.start.get(Calendar.YEAR));
        yearPicker.setMaxValue(this.end.get(Calendar.YEAR));
        updateRanges();
    }

    /**
     * Turns the wheels to the time, moved into the range. A null time changes nothing.
     */
    public void setTime(Calendar time) {
        if (time == null) {
            return;
        }
        if (time.before(start)) {
            time = start;
        } else if (time.after(end)) {
            time = end;
        }
        // Each wheel is set only after updateRanges has fitted its limits to the wheels before it,
        // because setValue clamps to the current limits. With start 2020-06-15 and time
        // 2021-03-01, setting the month while the year still read 2020 would clamp 3 to 6.
        yearPicker.setValue(time.get(Calendar.YEAR));
        updateRanges();
        monthPicker.setValue(time.get(Calendar.MONTH) + 1);
        updateRanges();
        dayPicker.setValue(time.get(Calendar.DAY_OF_MONTH));
        updateRanges();
        hourPicker.setValue(time.get(Calendar.HOUR_OF_DAY));
        updateRanges();
        minutePicker.setValue(time.get(Calendar.MINUTE));
    }

    public String getTime() {
        // The month wheel holds 1 to 12, unlike Calendar.MONTH's 0 to 11. Hour and minute are
        // written even while their wheels are hidden.
        return String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d", yearPicker.getValue(), monthPicker.getValue(),
                dayPicker.getValue(), hourPicker.getValue(), minutePicker.getValue());
    }

    public void setShowTime(boolean showTime) {
        hourPicker.setVisibility(showTime ? VISIBLE : GONE);
        minutePicker.setVisibility(showTime ? VISIBLE : GONE);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        updateRanges();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        updateRanges();
    }

    /**
     * Limits each wheel by the values of the wheels before it, so that only times inside the range
     * can be picked: in the start year the months begin at the start month, and so on.
     */
    private void updateRanges() {
        boolean atStart = yearPicker.getValue() == start.get(Calendar.YEAR);
        boolean atEnd = yearPicker.getValue() == end.get(Calendar.YEAR);
        setLimits(monthPicker, atStart ? start.get(Calendar.MONTH) + 1 : 1, atEnd ? end.get(Calendar.MONTH) + 1 : 12);

        // A wheel is bounded by start only while every wheel before it shows start's value, and
        // likewise for end.
        atStart = atStart && monthPicker.getValue() == start.get(Calendar.MONTH) + 1;
        atEnd = atEnd && monthPicker.getValue() == end.get(Calendar.MONTH) + 1;
        Calendar month = Calendar.getInstance();
        // clear() drops the current time fields, so getActualMaximum depends on this year and
        // month alone: February 2024 gives 29, February 2023 gives 28.
        month.clear();
        month.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        setLimits(dayPicker, atStart ? start.get(Calendar.DAY_OF_MONTH) : 1,
                atEnd ? end.get(Calendar.DAY_OF_MONTH) : month.getActualMaximum(Calendar.DAY_OF_MONTH));

        atStart = atStart && dayPicker.getValue() == start.get(Calendar.DAY_OF_MONTH);
        atEnd = atEnd && dayPicker.getValue() == end.get(Calendar.DAY_OF_MONTH);
        setLimits(hourPicker, atStart ? start.get(Calendar.HOUR_OF_DAY) : 0, atEnd ? end.get(Calendar.HOUR_OF_DAY) : 23);

        atStart = atStart && hourPicker.getValue() == start.get(Calendar.HOUR_OF_DAY);
        atEnd = atEnd && hourPicker.getValue() == end.get(Calendar.HOUR_OF_DAY);
        setLimits(minutePicker, atStart ? start.get(Calendar.MINUTE) : 0, atEnd ? end.get(Calendar.MINUTE) : 59);
        // The year wheel does not pass through setLimits, so its wrapping is set here.
        yearPicker.setWrapSelectorWheel(loop);
    }

    private void setLimits(NumberPicker picker, int min, int max) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Changing the limits resets the wrapping, so it is set again.
        picker.setWrapSelectorWheel(loop);
    }
}
