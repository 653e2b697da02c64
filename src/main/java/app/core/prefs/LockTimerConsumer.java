package app.core.prefs;

import g.c.a0.g_2;

/**
 * Handles lock timer ticks
 */
public final class LockTimerConsumer implements g_2 {
    private final ScreenLockController controller;

    /**
     * Constructor.
     * @param controller Controller
     */
    public LockTimerConsumer(ScreenLockController controller) {
        this.controller = controller;
    }

    @Override
    public final void accept(Object v) {
        // The controller rechecks the touch-extended deadline and may schedule another wait
        // instead of expiring.
        controller.onLockTimerTick((Long) v);
    }
}
