/*
 * Plain subclass of the AndroidX DialogPreference that passes both constructor forms straight
 * through, giving app preferences a local base type to extend.
 */
package com.brivirel.gm.common.view.prefs.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

public class TrueDialogPreference extends DialogPreference {

    public TrueDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrueDialogPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
