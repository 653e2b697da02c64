/*
 * Builds a "NightMusicStatusChanged" event whose Status entry is "Activated" when the flag is true
 * and "Disabled" otherwise.
 */
package sleep.tracker.event;

import com.brivirel.android.event.AppEvent;

public final class NightMusicStatusChangedEvent extends AppEvent {

    public NightMusicStatusChangedEvent(boolean activated) {
        super("NightMusicStatusChanged");
        mData.putString("Status", activated ? "Activated" : "Disabled");
    }

    private static final class Factory {}
}
