/*
 * Exposes the OptimizedMoPubNativeAd attribute array and the index of each of its three attributes
 * within it. Each index selects one value from a TypedArray obtained with that array.
 */
package com.brivirel.ads.advertiser.res;

import com.cxinc.app.sxv3.R;

/**
 * Attributes of OptimizedMoPubNativeAd in layouts.
 */
public final class AdStyleables {

    public static final int[] OptimizedMoPubNativeAd = R.styleable.OptimizedMoPubNativeAd;
    public static final int OptimizedMoPubNativeAd_ao_native_layout_id = R.styleable.OptimizedMoPubNativeAd_ao_native_layout_id;
    public static final int OptimizedMoPubNativeAd_ao_phone_native_ad_type = R.styleable.OptimizedMoPubNativeAd_ao_phone_native_ad_type;
    public static final int OptimizedMoPubNativeAd_ao_tablet_native_ad_type = R.styleable.OptimizedMoPubNativeAd_ao_tablet_native_ad_type;

    private AdStyleables() {
    }
}
