/*
 * Static entry points that all route to the SosLauncher singleton. Whatever their names, logEvent,
 * log, trackScreen and logPremiumSource each ask it to show the offer for the given spot.
 */
package app.base;

import android.app.Application;

import com.brivirel.braze.nocreative.NoCreative;

import app.mvp.model.BillingManager;

/**
 * Entry point of the offer screens: each spot of the app that may open an offer calls it by
 * name. Nothing opens until the remote config has registered the screens (AppConfigurator).
 */
public final class Analytics {

    /**
     * Only static methods; no instances are made.
     */
    private Analytics() {
    }

    /** Starts the registration of the offer screens. */
    public static ScreenBuilder configure(Application app) {
        return new ScreenBuilder(app);
    }

    public static BillingManager getBilling() {
        // The billing manager held by the launcher singleton.
        return SosLauncher.getInstance().getBilling();
    }

    public static void logEvent(String spot) {
        SosLauncher.getInstance().showSpot(spot);
    }

    public static void log(String spot) {
        SosLauncher.getInstance().showSpot(spot);
    }

    public static void trackScreen(String spot) {
        SosLauncher.getInstance().showSpot(spot);
    }

    public static void logPremiumSource(String spot) {
        SosLauncher.getInstance().showSpot(spot);
    }

    /** Opens the offer of a spot for a Braze campaign, which is told of its impression and close. */
    public static void report(String spot, NoCreative creative) {
        SosLauncher.getInstance().showSpotWithCreative(spot, creative);
    }
}
