/*
 * Exposes the id of the native ad theme attribute from the app's R class.
 */
package com.brivirel.ads.advertiser.res;

import com.cxinc.app.sxv3.R;

/**
 * App resources (attr) of the ad views.
 */
public final class AdAttrs {

    public static final int ao_native_theme = R.attr.ao_native_theme;

    private AdAttrs() {
    }
}
