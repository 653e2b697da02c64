/*
 * Builds a "SleepNoteAdded" event recording where a note was added and its name. The private
 * constructor is reached only through FACTORY, whose two methods fix Source to "Notes List" or
 * "Settings".
 */
package sleep.tracker.event;

import com.brivirel.android.event.AppEvent;
import kotlin.jvm.internal.Intrinsics;

public final class SleepNoteAddedEvent extends AppEvent {

    /**
     * No null check happens here; each factory method checks name before calling this constructor.
     */
    private SleepNoteAddedEvent(String source, String name) {
        super("SleepNoteAdded");
        mData.putString("Source", source);
        mData.putString("Name", name);
    }

    public static final Factory FACTORY = new Factory();

    public static final class Factory {

        private Factory() {}

        public SleepNoteAddedEvent ofNotesList(String name) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            return new SleepNoteAddedEvent("Notes List", name);
        }

        public SleepNoteAddedEvent ofSettings(String name) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            return new SleepNoteAddedEvent("Settings", name);
        }
    }
}
