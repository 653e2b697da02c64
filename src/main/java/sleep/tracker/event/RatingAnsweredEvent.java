/*
 * Builds an "LR" event whose "RP" entry holds the answer. Because the constructor is private,
 * callers go through the shared FACTORY, which only ever supplies "Yes" or "No".
 */
package sleep.tracker.event;

import com.brivirel.android.event.AppEvent;

public final class RatingAnsweredEvent extends AppEvent {

    private RatingAnsweredEvent(String answer) {
        super("LR");
        mData.putString("RP", answer);
    }

    public static final Factory FACTORY = new Factory();

    public static final class Factory {

        private Factory() {}

        public RatingAnsweredEvent ofYes() {
            return new RatingAnsweredEvent("Yes");
        }

        public RatingAnsweredEvent ofNo() {
            return new RatingAnsweredEvent("No");
        }
    }
}
