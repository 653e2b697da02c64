/*
 * Exposes the is_tablet boolean resource id. Its value follows the device's resource
 * configuration.
 */
package com.brivirel.ads.advertiser.res;

import com.cxinc.app.sxv3.R;

/**
 * App resources (bool) of the ad views.
 */
public final class AdResources {

    public static final int is_tablet = R.bool.is_tablet;

    private AdResources() {
    }
}
