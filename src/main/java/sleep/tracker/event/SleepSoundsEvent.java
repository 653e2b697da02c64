/*
 * Builds an "SS" event whose Source entry is always the fixed value "M".
 */
package sleep.tracker.event;

import com.brivirel.android.event.AppEvent;

public final class SleepSoundsEvent extends AppEvent {

    public SleepSoundsEvent() {
        super("SS");
        mData.putString("Source", "M");
    }

    private static final class Factory {}
}
