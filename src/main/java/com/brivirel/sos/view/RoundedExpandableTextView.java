/*
 * Text view that switches between unlimited lines and a single line through its maxLines setting.
 */
package com.brivirel.sos.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text button that shows its whole text when expanded and a single line when collapsed.
 */
public class RoundedExpandableTextView extends AppCompatTextView {

    public RoundedExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void expand() {
        // Integer.MAX_VALUE lifts the line limit. Neither this nor collapse animates the change.
        setMaxLines(Integer.MAX_VALUE);
    }

    public void collapse() {
        setMaxLines(1);
    }
}
