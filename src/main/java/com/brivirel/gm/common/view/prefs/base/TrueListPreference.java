/*
 * Plain subclass of the AndroidX ListPreference that forwards both constructor forms unchanged,
 * serving as a local base type for list preferences.
 */
package com.brivirel.gm.common.view.prefs.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

public class TrueListPreference extends ListPreference {

    public TrueListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrueListPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
