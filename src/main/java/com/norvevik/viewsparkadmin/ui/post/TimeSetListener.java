/*
 * Receives the time picker's hour and minute and forwards them to the fragment's onDateTimeSet
 * along with the Calendar and the year, month and day captured at creation.
 */
package com.norvevik.viewsparkadmin.ui.post;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    private final PostDetailFragment fragment;
    private final Calendar calendar;
    /**
     * Date parts fixed when the listener is built, so the chosen time is combined with a date
     * supplied by the creator.
     */
    private final int year;
    private final int month;
    private final int day;

    private TimeSetListener(PostDetailFragment fragment, Calendar calendar, int year,
                            int month, int day) {
        this.fragment = fragment;
        this.calendar = calendar;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static TimePickerDialog.OnTimeSetListener create(PostDetailFragment fragment,
                                                            Calendar calendar, int year, int month,
                                                            int day) {
        return new TimeSetListener(fragment, calendar, year, month, day);
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        // This is the seven-argument onDateTimeSet, distinct from the overload DateSetListener
        // calls with its time flag and the picker's date.
        fragment.onDateTimeSet(calendar, year, month, day, timePicker, hourOfDay, minute);
    }
}
