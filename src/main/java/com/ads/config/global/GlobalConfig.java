package com.ads.config.global;

import app.config.core.Config;

public interface GlobalConfig extends Config {

    boolean isPreventAutoRedirect();

    boolean isAutoRedirectWebViewData();

    boolean shouldShowConsent();

    /**
     * In milliseconds. The JSON supplies it in seconds.
     */
    long getPreventAutoRedirectDelay();

    boolean isBidding();

    boolean isLocation();

    boolean isViewability();
}
