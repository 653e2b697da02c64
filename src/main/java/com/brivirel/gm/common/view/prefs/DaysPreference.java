/*
 * Shows the selected weekdays as the preference summary through the base class formatter, and
 * inflates itself under a fixed accent theme by wrapping the incoming context.
 */
package com.brivirel.gm.common.view.prefs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.annotation.Nullable;

import com.brivirel.gm.data.domain.entity.WeekDays;
import com.cxinc.app.sxv3.R;

public class DaysPreference extends BaseDaysPreference {

    @Nullable private WeekDays days;

    public DaysPreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.preferenceStyle);
    }

    public DaysPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DaysPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleResId) {
        super(new ContextThemeWrapper(context, R.style.Theme_GoodMornings_Accent2), attrs, defStyleAttr, defStyleResId);
    }

    @Override
    public CharSequence getSummary() {
        // The field is read into a local once, so the null check and the formatting use the same
        // reference; with no days the summary is null.
        WeekDays days = this.days;
        if (days != null) {
            return formatDays(days);
        }

        return null;
    }
}
