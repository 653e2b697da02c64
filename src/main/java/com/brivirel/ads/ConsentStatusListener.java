/*
 * Adapts MoPub's consent status callback to the consent manager, forwarding the old status, the
 * new status and the flag unchanged. The manager acts only on the new status, and this listener
 * holds a strong reference to it.
 */
package com.brivirel.ads;

import com.mopub.common.privacy.ConsentStatus;
import com.mopub.common.privacy.ConsentStatusChangeListener;

public final class ConsentStatusListener implements ConsentStatusChangeListener {

    private final OptimizerConsentManager consentManager;

    public ConsentStatusListener(OptimizerConsentManager consentManager) {
        this.consentManager = consentManager;
    }

    @Override
    public final void onConsentStateChange(ConsentStatus consentStatus, ConsentStatus consentStatus1, boolean b) {
        consentManager.onConsentStatusChanged(consentStatus, consentStatus1, b);
    }
}
