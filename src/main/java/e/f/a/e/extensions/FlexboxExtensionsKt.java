/*
 * Appends a wrap-sized, styled TextView holding the given text to a FlexboxLayout, with one margin
 * from a dimension resource on all four sides.
 */
package e.f.a.e.extensions;

import android.content.Context;
import android.widget.TextView;

import com.cxinc.app.sxv3.R;
import com.google.android.flexbox.FlexboxLayout;

import kotlin.jvm.internal.Intrinsics;

public final class FlexboxExtensionsKt {
    public static final void addNoteView(FlexboxLayout flexboxLayout, Context context, String text) {
        Intrinsics.checkParameterIsNotNull(flexboxLayout, "receiver$0");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(text, "text");
        // getDimension returns pixels as a float; the int cast drops the fraction, e.g. 4.75
        // becomes 4.
        int margin = (int) context.getResources().getDimension(R.dimen.margin_x0_25);
        // -2 is WRAP_CONTENT for width and height, so each note is only as large as its text.
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(-2, -2);
        layoutParams.setMargins(margin, margin, margin, margin);
        // The style is passed as the default style resource, so its attributes decide the note's
        // look.
        TextView view = new TextView(context, null, 0, R.style.FlexboxSleepNoteTextView);
        view.setLayoutParams(layoutParams);
        view.setText(text);
        flexboxLayout.addView(view);
    }
}
