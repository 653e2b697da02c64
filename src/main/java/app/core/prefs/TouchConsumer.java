package app.core.prefs;

import io.reactivex.functions.Consumer;

/**
 * Handles touch check interval ticks
 */
public final class TouchConsumer implements Consumer {
    private final ScreenLockController controller;

    /**
     * Constructor.
     * @param controller Controller
     */
    public TouchConsumer(ScreenLockController controller) {
        this.controller = controller;
    }

    @Override
    public final void accept(Object v) {
        // The Long tick value is cast and then ignored; onTouch only checks touchPending.
        controller.onTouch((Long) v);
    }
}
