/*
 * Forwards each emission of the lock delay timer to ScreenLockController.onLockTimerTick as a
 * Long; an emission of any other type fails with ClassCastException.
 */
package app.core.prefs;

import io.reactivex.functions.Consumer;

/**
 * Handles lock timer ticks
 */
public final class LockTimerConsumer implements Consumer {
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
        controller.onLockTimerTick((Long) v);
    }
}
