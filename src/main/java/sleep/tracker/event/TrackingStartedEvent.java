/*
 * Builds a "TS" event whose Source entry is always the fixed value "M".
 */
package sleep.tracker.event;

import com.brivirel.android.event.AppEvent;

public final class TrackingStartedEvent extends AppEvent {

    public TrackingStartedEvent() {
        super("TS");
        mData.putString("Source", "M");
    }

    private static final class Factory {}
}
