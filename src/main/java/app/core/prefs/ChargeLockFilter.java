package app.core.prefs;

import io.reactivex.functions.Predicate;

/**
 * Filters lock delay changes on charge
 */
public final class ChargeLockFilter implements Predicate {
    private final ScreenLockController controller;

    /**
     * Constructor.
     * @param controller Screen lock controller
     */
    public ChargeLockFilter(ScreenLockController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean test(Object v) {
        // Passes a changed charge delay only while an activity is attached and the device is
        // charging.
        return controller.shouldLockOnCharge((Integer) v);
    }
}
