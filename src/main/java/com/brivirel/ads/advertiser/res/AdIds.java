/*
 * Exposes the view ids that a native ad layout uses for its parts: title, main and icon images,
 * text, call-to-action, DAA icon, rating, promo, ad choices and video. Ad code can then look each
 * part up by id in the inflated layout.
 */
package com.brivirel.ads.advertiser.res;

import com.cxinc.app.sxv3.R;

/**
 * App resources (id) of the ad views.
 */
public final class AdIds {

    public static final int ao_native_title = R.id.ao_native_title;
    public static final int ao_native_main_image = R.id.ao_native_main_image;
    public static final int ao_native_icon_image = R.id.ao_native_icon_image;
    public static final int ao_native_text = R.id.ao_native_text;
    public static final int ao_native_cta = R.id.ao_native_cta;
    public static final int ao_native_ad_daa_icon_image = R.id.ao_native_ad_daa_icon_image;
    public static final int ao_native_rating = R.id.ao_native_rating;
    public static final int ao_native_promo = R.id.ao_native_promo;
    public static final int ao_native_ad_choices = R.id.ao_native_ad_choices;
    public static final int ao_native_video = R.id.ao_native_video;

    private AdIds() {
    }
}
