/*
 * Builds a "SleepNoteDeleted" event whose Type entry tells which kind of note was deleted. Only
 * FACTORY can create one, and its two methods set Type to "Custom" or "Default".
 */
package sleep.tracker.event;

import com.brivirel.android.event.AppEvent;

public final class SleepNoteDeletedEvent extends AppEvent {

    private SleepNoteDeletedEvent(String type) {
        super("SleepNoteDeleted");
        mData.putString("Type", type);
    }

    public static final Factory FACTORY = new Factory();

    public static final class Factory {

        private Factory() {}

        public SleepNoteDeletedEvent ofCustom() {
            return new SleepNoteDeletedEvent("Custom");
        }

        public SleepNoteDeletedEvent ofDefault() {
            return new SleepNoteDeletedEvent("Default");
        }
    }
}
