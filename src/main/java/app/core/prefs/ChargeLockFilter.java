package app.core.prefs;

import g.c.a0.k_2;

/**
 * Filters lock delay changes on charge
 */
public final class ChargeLockFilter implements k_2 {
    private final ScreenLockController controller;

    /**
     * Constructor.
     * @param controller Screen lock controller
     */
    public ChargeLockFilter(ScreenLockController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean a(Object v) {
        // Passes a changed charge delay only while an activity is attached and the device is
        // charging.
        return controller.shouldLockOnCharge((Integer) v);
    }
}
