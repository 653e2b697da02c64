/*
 * Uses the library's DividerItemDecoration in VERTICAL orientation, so lines fall between rows
 * stacked top to bottom, drawn with the theme's list divider.
 */
package com.brivirel.gm.common.view;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * Divider line between the rows of a vertical list.
 */
public class DividerDecoration extends DividerItemDecoration {

    public DividerDecoration(Context context) {
        super(context, VERTICAL);
    }
}
