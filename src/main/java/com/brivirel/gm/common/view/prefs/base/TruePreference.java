/*
 * Plain subclass of the AndroidX Preference that forwards its three constructor forms unchanged;
 * the four-argument form also carries a default style resource, which BaseDaysPreference passes
 * on.
 */
package com.brivirel.gm.common.view.prefs.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

public class TruePreference extends Preference {

    public TruePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TruePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TruePreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }


}
