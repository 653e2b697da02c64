/*
 * Builds a progress row for one sleep note and appends it to a LinearLayout, choosing a label and
 * a rank that compares the note's score with an average. A note with no score adds nothing and
 * returns null; otherwise the new view is returned to the caller.
 */
package e.f.a.e.extensions;

import android.content.Context;
import android.widget.LinearLayout;

import com.brivirel.gm.common.view.SleepNoteProgressView;
import com.brivirel.gm.data.domain.entity.SleepNote;

import kotlin.jvm.internal.Intrinsics;

public final class SleepNoteExtensionsKt {
    public static final SleepNoteProgressView addSleepNoteView(LinearLayout layout, Context context, SleepNote sleepNote, int avgScore) {
        Intrinsics.checkParameterIsNotNull(layout, "receiver$0");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(sleepNote, "sleepNote");
        Number score = sleepNote.getScore();
        if (score != null) {
            int noteScore = score.intValue();
            // A title is treated as a resource name and resolved to a string; without a title the
            // body text is used, and with neither the label stays empty.
            String noteText = sleepNote.getTitle();
            String title = "";
            if (noteText != null) {
                // With null type and package, the title must be a full name in package:type/entry
                // form; if nothing matches the id is 0 and getString throws.
                int resId = context.getResources().getIdentifier(sleepNote.getTitle(), null, null);
                title = context.getString(resId);
            } else if (sleepNote.getBody() != null) {
                noteText = sleepNote.getBody();
                if (noteText == null) {
                    noteText = "";
                }

                title = noteText;
            }

            // Full width (-1, MATCH_PARENT) and wrapped height (-2).
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            // 0 = below average, 1 = around average, 2 = above average
            byte rank;
            // The band is inclusive: with avgScore 70, a score of 64 gives rank 0, 65 through 75
            // give 1, and 76 gives 2.
            if (noteScore < avgScore - 5) {
                rank = 0;
            } else if (noteScore > avgScore + 5) {
                rank = 2;
            } else {
                rank = 1;
            }

            SleepNoteProgressView view = new SleepNoteProgressView(context);
            view.setLayoutParams(layoutParams);
            Intrinsics.checkExpressionValueIsNotNull(title, "title");
            view.updateProgress(title, noteScore, rank);
            layout.addView(view);
            return view;
        } else {
            return null;
        }
    }
}
