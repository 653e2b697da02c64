/*
 * Forwards each session activity event, cast to a Pair of code and Activity, to
 * AdsManagerImpl.onConsentDialogResult, which ignores any activity other than the consent dialog.
 */
package com.brivirel.gm.ad;

import android.util.Pair;

public final class ConsentDialogEventConsumer implements io.reactivex.functions.Consumer {
    private final AdsManagerImpl adsManager;

    public ConsentDialogEventConsumer(AdsManagerImpl adsManager) {
        this.adsManager = adsManager;
    }

    @Override
    public final void accept(Object value) {
        this.adsManager.onConsentDialogResult((Pair) value);
    }
}
