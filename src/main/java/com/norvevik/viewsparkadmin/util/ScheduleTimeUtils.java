/*
 * Checks a publish time against a daily 8:00 am to 6:00 pm window in America/Los_Angeles and
 * describes a schedule as text. validatePublishTime builds both ends of the window for the day of
 * the given time and compares the time to them. It returns 0, -1 or a moved time in epoch
 * milliseconds, and for the last two outcomes it also shows an OK-only choice dialog.
 */
package com.norvevik.viewsparkadmin.util;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.viewspark.admin.R;

public class ScheduleTimeUtils {

    /**
     * hh with aa means 12-hour time with an am/pm marker, so text such as 08:00 am fits this
     * pattern.
     */
    private static String datePattern = "dd-MM-yyyy hh:mm aa";

    /**
     * The string is read as wall-clock time in the given zone id, then converted with DateTimeZone.UTC.
     */
    private static DateTime parseDateTime(String dateString, String timeZoneId) {
        DateTimeZone tz = DateTimeZone.forID(timeZoneId);
        return DateTimeFormat.forPattern(datePattern).withZone(tz).parseDateTime(dateString).withZone(DateTimeZone.UTC);
    }

    public static long validatePublishTime(Activity activity, long scheduledOn, DialogHelper.DialogCallback callback) {
        DateTime now;

        // A non-positive scheduledOn means no time was picked, and the current time is checked
        // instead.
        if (scheduledOn > 0) {
            now = new DateTime(scheduledOn);
        } else {
            now = new DateTime();
        }

        // Day, month and year come from now in the device's default zone; only the month is
        // zero-padded here.
        String dateString = String.valueOf(now.getDayOfMonth()) + "-" + (String.valueOf(now.getMonthOfYear()).length() == 1 ? ("0" + String.valueOf(now.getMonthOfYear())) : String.valueOf(now.getMonthOfYear())) + "-" + String.valueOf(now.getYear());

        //Setting up the time interval
        DateTime startTime = parseDateTime(dateString + " 08:00 am", "America/Los_Angeles");
        // Both ends lie on that date as Los Angeles wall-clock times, converted to UTC.
        DateTime endTime = parseDateTime(dateString + " 06:00 pm", "America/Los_Angeles");

        //Publish time read in the device's default time zone
        DateTime publishTime = parseDateTime(DateTimeFormat.forPattern(datePattern).print(now), DateTimeZone.getDefault().getID());


        // publishTime went through datePattern, so seconds and milliseconds are dropped before the
        // comparison.
        Log.w("IntervalTime", " startTime:" + startTime);
        Log.w("IntervalTime", " endTime:" + endTime);
        Log.w("IntervalTime", " publishTime:" + publishTime);

        Long validatedPublish = 0L;
        AlertDialog infoDialog = null;
        // A time the caller picked (scheduledOn > 0) outside the window is rejected with -1 and a
        // dialog with no callback. The branches below are therefore reached only when scheduledOn
        // <= 0.
        if (scheduledOn > 0 && (publishTime.isBefore(startTime) || publishTime.isAfter(endTime))) {


            Log.w("IntervalTime", " Event is out of 8:00am and 6:00pm.");
            infoDialog = DialogHelper.showChoiceDialog(activity, R.string.error_interval_conflict, false, null);
            validatedPublish = -1L;
        } else if (publishTime.isBefore(startTime)) {

            Log.w("IntervalTime", " Event is before 8:00am.");
            // A current time before the window moves to today's 8:00 am, and the callback runs
            // when the dialog's OK is pressed.
            validatedPublish = startTime.getMillis();
            infoDialog = DialogHelper.showChoiceDialog(activity, R.string.msg_interval_today, false, callback);
        } else if (publishTime.isAfter(endTime)) {

            Log.w("IntervalTime", " Event is after 6:00pm.");
            // A current time after 6:00 pm moves to 8:00 am the next day, which is startTime plus
            // one day.
            validatedPublish = startTime.plusDays(1).getMillis();
            infoDialog = DialogHelper.showChoiceDialog(activity, R.string.msg_interval_tomorrow, false, callback);
        }
        // When the time lies inside the window, no dialog is built and the return value stays 0.
        if (infoDialog != null && !activity.isFinishing()) {
            infoDialog.show();
        }


        return validatedPublish;
    }

    public static String describeSchedule(long scheduledOn) {

        DateFormat formatter = SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.MEDIUM, SimpleDateFormat.SHORT);

        String strDateFormat;

        // 0 means nothing is scheduled. Any other value, even a negative one, is formatted in the
        // default locale as a medium date and short time.
        if (scheduledOn == 0) {
            strDateFormat = "Schedule";
        } else {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(scheduledOn);
            strDateFormat = String.format("Scheduled for %s", formatter.format(cal.getTime()));

        }
        return strDateFormat;
    }
}
