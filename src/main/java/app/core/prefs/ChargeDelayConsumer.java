package app.core.prefs;

import io.reactivex.functions.Consumer;

/**
 * Handles locking delay changes on charge
 */
public final class ChargeDelayConsumer implements Consumer {
    private final ScreenLockController controller;

    /**
     * Constructor.
     * @param controller Controller
     */
    public ChargeDelayConsumer(ScreenLockController controller) {
        this.controller = controller;
    }

    @Override
    public final void accept(Object v) {
        // The Integer cast must succeed; the controller then recomputes the whole lock schedule
        // and ignores the value.
        controller.onChargeDelayChanged((Integer) v);
    }
}
