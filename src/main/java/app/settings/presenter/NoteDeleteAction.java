/*
 * Runs after a note has been deleted and logs a deletion event whose kind depends on which text
 * field of the note is set.
 */
package app.settings.presenter;

import sleep.tracker.event.SleepNoteDeletedEvent;
import com.brivirel.android.BrivirelSdk;
import com.brivirel.gm.data.domain.entity.SleepNote;
import io.reactivex.functions.Action;

final class NoteDeleteAction implements Action {
    final SleepNote note;

    NoteDeleteAction(SleepNote note) {
        this.note = note;
    }

    @Override
    public final void run() {
        // A title takes precedence over a body, and when both are null no event is logged.
        if (note.getTitle() != null) {
            BrivirelSdk.logEvent(SleepNoteDeletedEvent.FACTORY.ofDefault());
        } else if (note.getBody() != null) {
            BrivirelSdk.logEvent(SleepNoteDeletedEvent.FACTORY.ofCustom());
        }

    }
}
