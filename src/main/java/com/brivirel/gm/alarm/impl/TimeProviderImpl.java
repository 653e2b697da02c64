/*
 * Reads every value live from the system on each call. This keeps time-zone or clock changes
 * visible without rebuilding the object.
 */
package com.brivirel.gm.alarm.impl;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.TimeZone;

public class TimeProviderImpl implements TimeProvider {

    private Context context;

    public TimeProviderImpl(Context context) {
        this.context = context;
    }

    @Override
    public TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }

    @Override
    public boolean is24HourFormat() {
        // Follows the device's 24-hour setting as seen through the stored context.
        return DateFormat.is24HourFormat(context);
    }

    @Override
    public Calendar getCalendar() {
        // Returns a new calendar set to now in the default zone, so callers may change it freely.
        return Calendar.getInstance();
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
