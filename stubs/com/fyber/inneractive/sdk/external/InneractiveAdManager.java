// Stand-in for Fyber/Inneractive's InneractiveAdManager (com.fyber.inneractive.sdk.external): no ad network
// is contacted; the consent flag is dropped.
package com.fyber.inneractive.sdk.external;

public final class InneractiveAdManager {

    private InneractiveAdManager() {
    }

    public static void setGdprConsent(boolean wasGdprConsentGiven) {
    }
}
