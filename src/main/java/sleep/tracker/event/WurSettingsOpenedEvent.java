/*
 * Builds a "WUR Settings Opened" event recording where the settings were opened from. Only FACTORY
 * can create one, and its two methods set Source to "Alarm Screen" or "Settings".
 */
package sleep.tracker.event;

import com.brivirel.android.event.AppEvent;

public final class WurSettingsOpenedEvent extends AppEvent {

    private WurSettingsOpenedEvent(String source) {
        super("WUR Settings Opened");
        mData.putString("Source", source);
    }

    public static final Factory FACTORY = new Factory();

    public static final class Factory {

        private Factory() {}

        public WurSettingsOpenedEvent ofAlarmScreen() {
            return new WurSettingsOpenedEvent("Alarm Screen");
        }

        public WurSettingsOpenedEvent ofSettings() {
            return new WurSettingsOpenedEvent("Settings");
        }
    }
}
