/*
 * Builds a "WUR Option Selected" event whose "Option Selected" entry is one of five fixed labels.
 * The constructor is private, so FACTORY's methods are the only source of values: "Disabled" or a
 * minute count from 15 to 60 in steps of 15.
 */
package sleep.tracker.event;

import com.brivirel.android.event.AppEvent;

public final class WurOptionSelectedEvent extends AppEvent {

    private WurOptionSelectedEvent(String option) {
        super("WUR Option Selected");
        mData.putString("Option Selected", option);
    }

    public static final Factory FACTORY = new Factory();

    public static final class Factory {

        private Factory() {}

        public WurOptionSelectedEvent ofDisabled() {
            return new WurOptionSelectedEvent("Disabled");
        }

        /**
         * Each call creates a new event; nothing is cached or shared between calls.
         */
        public WurOptionSelectedEvent of15Min() {
            return new WurOptionSelectedEvent("15 min");
        }

        public WurOptionSelectedEvent of30Min() {
            return new WurOptionSelectedEvent("30 min");
        }

        public WurOptionSelectedEvent of45Min() {
            return new WurOptionSelectedEvent("45 min");
        }

        public WurOptionSelectedEvent of60Min() {
            return new WurOptionSelectedEvent("60 min");
        }
    }
}
