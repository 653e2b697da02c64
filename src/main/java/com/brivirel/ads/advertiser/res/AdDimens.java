/*
 * Every size and device variant points to one layout id. A caller that picks a constant by phone
 * or tablet and by size inflates the same native ad row in every case. Each value is assigned once
 * when the class loads.
 */
package com.brivirel.ads.advertiser.res;

import com.cxinc.app.sxv3.R;

/**
 * Layouts of the native ad by size; all share the native ad row's layout.
 */
public final class AdDimens {

    public static final int phone_item_big_ad = R.layout.ad_native_item;
    public static final int phone_item_big_ad_port = R.layout.ad_native_item;
    public static final int phone_item_small_ad = R.layout.ad_native_item;
    public static final int phone_item_smallest_ad = R.layout.ad_native_item;
    public static final int tablet_item_big_ad = R.layout.ad_native_item;
    public static final int tablet_item_small_ad = R.layout.ad_native_item;
    public static final int tablet_item_smallest_ad = R.layout.ad_native_item;

    private AdDimens() {
    }
}
