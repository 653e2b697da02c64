/*
 * Registered with MoPub's personal info manager. Each GDPR region change goes to the consent
 * manager, which notifies its own listeners, saves IAB preferences and rechecks the dialog.
 */
package com.brivirel.ads;

import com.mopub.common.privacy.GdprRegionChangeListener;

public final class GdprRegionListener implements GdprRegionChangeListener {

    private final OptimizerConsentManager consentManager;

    public GdprRegionListener(OptimizerConsentManager consentManager) {
        this.consentManager = consentManager;
    }

    @Override
    public final void onGdprRegionChanged(boolean isGdprRegion) {
        consentManager.notifyGdprRegionChanged(isGdprRegion);
    }
}
