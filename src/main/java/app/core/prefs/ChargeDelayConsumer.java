package app.core.prefs;

import g.c.a0.g_2;

/**
 * Handles locking delay changes on charge
 */
public final class ChargeDelayConsumer implements g_2 {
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
