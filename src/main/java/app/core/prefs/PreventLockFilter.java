package app.core.prefs;

import g.c.a0.k_2;

/**
 * Filters lock delay changes on battery
 */
public final class PreventLockFilter implements k_2 {
    private final ScreenLockController controller;

    /**
     * Constructor.
     * @param controller Screen lock controller
     */
    public PreventLockFilter(ScreenLockController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean a(Object v) {
        // Casts to Integer, so any other emitted type throws; true lets a battery delay change
        // through.
        return controller.isLockPrevented((Integer) v);
    }
}
