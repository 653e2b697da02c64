/*
 * Declares global ad switches: location, viewability, bidding, consent and auto-redirect handling
 * with its delay.
 */
package com.ads.config.global;

import ads.config.core.ConfigSettings;

public interface GlobalConfig extends ConfigSettings {

    boolean isPreventAutoRedirect();

    boolean isAutoRedirectWebViewData();

    boolean shouldShowConsent();

    long getPreventAutoRedirectDelay();

    boolean isBidding();

    boolean isLocation();

    boolean isViewability();
}
