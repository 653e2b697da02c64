/*
 * Bridges the session state stream to InterstitialControllerImpl: it casts each emitted value to
 * Integer and passes it to onSessionEvent, which toggles the active flag.
 */
package com.brivirel.gm.ad;

public final class InterstitialEventConsumer implements io.reactivex.functions.Consumer {
    private final InterstitialControllerImpl interstitialController;

    public InterstitialEventConsumer(InterstitialControllerImpl interstitialController) {
        this.interstitialController = interstitialController;
    }

    @Override
    public final void accept(Object value) {
        this.interstitialController.onSessionEvent((Integer) value);
    }
}
