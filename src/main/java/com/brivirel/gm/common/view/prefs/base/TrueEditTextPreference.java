/*
 * Plain subclass of the AndroidX EditTextPreference whose two constructors pass their arguments
 * straight to the library class, so app code can extend a local type.
 */
package com.brivirel.gm.common.view.prefs.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.EditTextPreference;

public class TrueEditTextPreference extends EditTextPreference {

    public TrueEditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrueEditTextPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
