/*
 * Exposes the id of the default native ad theme style from the app's R class.
 */
package com.brivirel.ads.advertiser.res;

import com.cxinc.app.sxv3.R;

/**
 * App resources (style) of the ad views.
 */
public final class AdStyles {

    public static final int AONativeAdDefaultTheme = R.style.AONativeAdDefaultTheme;

    private AdStyles() {
    }
}
