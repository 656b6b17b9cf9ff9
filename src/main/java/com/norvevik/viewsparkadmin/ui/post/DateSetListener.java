/*
 * Receives the date picker's result and forwards it to the fragment's onDateTimeSet together with
 * the Calendar, year, month and time flag captured when the listener was created.
 */
package com.norvevik.viewsparkadmin.ui.post;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    private final PostDetailFragment fragment;
    private final Calendar calendar;
    /**
     * Year and month known at creation; they travel alongside, not instead of, the values the
     * picker reports.
     */
    private final int year;
    private final int month;
    private final boolean withTime;

    private DateSetListener(PostDetailFragment fragment,
                            Calendar calendar, int year, int month, boolean withTime) {
        this.fragment = fragment;
        this.calendar = calendar;
        this.year = year;
        this.month = month;
        this.withTime = withTime;
    }

    public static DatePickerDialog.OnDateSetListener create(PostDetailFragment fragment,
                                                            Calendar calendar, int year, int month,
                                                            boolean withTime) {
        return new DateSetListener(fragment, calendar, year, month, withTime);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear,
                          int dayOfMonth) {
        // The year parameter shadows the field, so this.year is needed to pass the captured value;
        // the bare year is the one the picker reports.
        fragment.onDateTimeSet(calendar, this.year, month, withTime, datePicker, year,
                               monthOfYear, dayOfMonth);
    }
}
