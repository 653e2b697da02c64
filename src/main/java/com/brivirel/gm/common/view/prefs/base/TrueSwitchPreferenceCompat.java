/*
 * Plain subclass of the AndroidX SwitchPreferenceCompat that forwards both constructor forms
 * unchanged, giving switch preferences a local base type to extend.
 */
package com.brivirel.gm.common.view.prefs.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.SwitchPreferenceCompat;

public class TrueSwitchPreferenceCompat extends SwitchPreferenceCompat {

    public TrueSwitchPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrueSwitchPreferenceCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
