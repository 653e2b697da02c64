/*
 * Builds a comma-separated label of selected weekdays for a preference row, ordered from the
 * default locale's first day of the week. formatDays walks seven positions, wrapDay turns each
 * position into a Calendar day number, and that number indexes the locale's weekday names.
 */
package com.brivirel.gm.common.view.prefs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivirel.gm.common.view.prefs.base.TruePreference;
import com.brivirel.gm.data.domain.entity.WeekDays;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class BaseDaysPreference extends TruePreference {

    @Nullable private DateFormatSymbols symbols;

    public BaseDaysPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseDaysPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BaseDaysPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleResId) {
        super(context, attrs, defStyleAttr, defStyleResId);
    }

    /**
     * Maps position 0..6, counted from the week's first day, to Calendar day 1..7; firstDay is
     * getFirstDayOfWeek() minus one. With Monday first, firstDay is 1: position 0 gives 2
     * (Monday), and position 6 gives 8, wrapped to 1 (Sunday).
     */
    private int wrapDay(int day, int firstDay) {
        int res = day + firstDay + 1;
        if (res > 7) res = res - 7;
        return res;
    }

    private String[] getShortWeekdays() {
        if (symbols == null) symbols = new DateFormatSymbols();
        return symbols.getShortWeekdays();
    }

    private String[] getFullWeekdays() {
        if (symbols == null) symbols = new DateFormatSymbols();
        return symbols.getWeekdays();
    }

    protected StringBuilder formatDays(@NonNull WeekDays days) {
        final StringBuilder sb = new StringBuilder();
        final int count = days.countSelected();
        final Calendar calendar = Calendar.getInstance();
        final int firstDay = calendar.getFirstDayOfWeek() - 1;
        // One selected day is spelled out in full, two or more use short names, and none yields an
        // empty builder.
        String[] weekdays = count == 1 ? getFullWeekdays() : getShortWeekdays();
        boolean needSpace = false;
        for (int i = 0; i < 7; i++) {
            final int day = wrapDay(i, firstDay);
            if (days.get(day)) {
                if (needSpace) sb.append(", ");
                sb.append(weekdays[day]);
                needSpace = true;
            }
        }
        return sb;
    }

}
