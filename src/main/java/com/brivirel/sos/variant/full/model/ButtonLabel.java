/*
 * Call-to-action label: text, or an icon that is used only when the text is empty.
 */
package com.brivirel.sos.variant.full.model;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public class ButtonLabel {

    @Nullable
    public String text;

    @Nullable
    public Drawable icon;

}
