/*
 * Builds a "Nightstand" event that carries no data entries of its own.
 */
package sleep.tracker.event;

import com.brivirel.android.event.AppEvent;

public final class NightstandOpenedEvent extends AppEvent {

    public NightstandOpenedEvent() {
        super("Nightstand");
    }

    private static final class Factory {}
}
