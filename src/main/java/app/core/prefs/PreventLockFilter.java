package app.core.prefs;

import io.reactivex.functions.Predicate;

/**
 * Filters lock delay changes on battery
 */
public final class PreventLockFilter implements Predicate {
    private final ScreenLockController controller;

    /**
     * Constructor.
     * @param controller Screen lock controller
     */
    public PreventLockFilter(ScreenLockController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean test(Object v) {
        // Casts to Integer, so any other emitted type throws; true lets a battery delay change
        // through.
        return controller.isLockPrevented((Integer) v);
    }
}
