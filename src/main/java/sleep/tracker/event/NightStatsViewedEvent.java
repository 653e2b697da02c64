/*
 * Builds a "Night Stats Viewed" event with a Source entry. The private constructors leave
 * FACTORY.ofWeekStats() as the only way to create one, which fixes Source to "Week Stats".
 */
package sleep.tracker.event;

import com.brivirel.android.event.AppEvent;

public final class NightStatsViewedEvent extends AppEvent {

    private NightStatsViewedEvent(String source) {
        super("Night Stats Viewed");
        mData.putString("Source", source);
    }

    public static final Factory FACTORY = new Factory();

    public static final class Factory {

        private Factory() {}

        public NightStatsViewedEvent ofWeekStats() {
            return new NightStatsViewedEvent("Week Stats");
        }
    }
}
