/*
 * Supplies the zone, 24-hour setting, calendar and clock, so another time source can be
 * substituted.
 */
package com.brivirel.gm.alarm.impl;

import java.util.Calendar;
import java.util.TimeZone;

public interface TimeProvider {
    TimeZone getTimeZone();

    boolean is24HourFormat();

    Calendar getCalendar();

    long currentTimeMillis();
}
