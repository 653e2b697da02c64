/*
 * Builds a "SleepNotePicked" event holding the picked note's name; creation goes only through
 * FACTORY.ofName.
 */
package sleep.tracker.event;

import com.brivirel.android.event.AppEvent;
import kotlin.jvm.internal.Intrinsics;

public final class SleepNotePickedEvent extends AppEvent {

    private SleepNotePickedEvent(String name) {
        super("SleepNotePicked");
        mData.putString("Name", name);
    }

    public static final Factory FACTORY = new Factory();

    public static final class Factory {

        private Factory() {}

        /**
         * Rejects a null name before calling the private constructor, which stores it under Name
         * without any check of its own.
         */
        public SleepNotePickedEvent ofName(String name) {
            Intrinsics.checkParameterIsNotNull(name, "name");
            return new SleepNotePickedEvent(name);
        }
    }
}
