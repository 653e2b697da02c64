/*
 * Adds native ads to a RecyclerView through ExtendedMoPubRecyclerAdapter, rendering them with the
 * same layouts, view ids and renderer order as OptimizedMoPubNativeAd. One of the init overloads
 * must run to register the renderers. The ad type or layout id must be set before or through that
 * call, because the layout is fixed when the binders are built. createAdViewHolder wraps each ad
 * view's context in the native ad theme. The ad type also decides whether the main image asset is
 * wanted when requests are made.
 */
package com.mopub.nativeads;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.PinkiePie;
import com.brivirel.ads.AdsLog;
import com.brivirel.ads.advertiser.res.AdAttrs;
import com.brivirel.ads.advertiser.res.AdDimens;
import com.brivirel.ads.advertiser.res.AdIds;
import com.brivirel.ads.advertiser.res.AdResources;
import com.brivirel.ads.advertiser.res.AdStyles;

import java.lang.reflect.Constructor;
import java.util.EnumSet;

public class OptimizedMopubRecyclerViewAdapter extends ExtendedMoPubRecyclerAdapter {

    //MPNative Ads
    private int nativeAdType = OptimizedMoPubNativeAd.NORMAL_AD_LAND;
    /**
     * Zero means none. A positive value replaces the layout chosen from nativeAdType.
     */
    private int layoutId;

    @SuppressWarnings("WeakerAccess")
    public OptimizedMopubRecyclerViewAdapter(Activity activity, RecyclerView.Adapter originalAdapter) {
        super(activity, originalAdapter);
    }

    @SuppressWarnings("WeakerAccess")
    public OptimizedMopubRecyclerViewAdapter(Activity activity, RecyclerView.Adapter originalAdapter, MoPubNativeAdPositioning.MoPubClientPositioning positioning) {
        super(activity, originalAdapter, positioning);
    }

    @SuppressWarnings("WeakerAccess")
    public OptimizedMopubRecyclerViewAdapter(Activity activity, RecyclerView.Adapter originalAdapter, MoPubNativeAdPositioning.MoPubServerPositioning positioning) {
        super(activity, originalAdapter, positioning);
    }

    /**
     * True only for the two normal sizes. Small and smallest ads ask for no main image.
     */
    private boolean isMainImageEnabled(){
        return nativeAdType == OptimizedMoPubNativeAd.NORMAL_AD_PORT
                || nativeAdType == OptimizedMoPubNativeAd.NORMAL_AD_LAND;
    }

    @Override
    protected RecyclerView.ViewHolder createAdViewHolder(Context context, MoPubAdRenderer moPubAdRenderer, ViewGroup viewGroup) {
        // Resolve the native ad theme from the context theme, falling back to the default one.
        TypedValue typedValue = new TypedValue();
        // When the theme has no native ad theme resource, resourceId stays 0 and the default theme
        // is used.
        context.getTheme().resolveAttribute(AdAttrs.ao_native_theme, typedValue, true);
        int customThemeId = typedValue.resourceId;
        Context originContext = (customThemeId == 0)
                ? new ContextThemeWrapper(context, AdStyles.AONativeAdDefaultTheme)
                : new ContextThemeWrapper(context, customThemeId);
        return super.createAdViewHolder(originContext, moPubAdRenderer, viewGroup);
    }

    /**
     * Unlike the standalone view, NORMAL_AD_PORT maps here to phone_item_big_ad_port, which is
     * also the layout kept for a type outside 0 to 5.
     */
    public void init() {
        //Creating a mediaId for loading video or image
        int mediaLayout = AdDimens.phone_item_big_ad_port;

        if (layoutId > 0) {
            mediaLayout = layoutId;
        } else {
            switch (nativeAdType) {
                case OptimizedMoPubNativeAd.NORMAL_AD_PORT:
                    mediaLayout = AdDimens.phone_item_big_ad_port;
                    break;
                case OptimizedMoPubNativeAd.NORMAL_AD_LAND:
                    mediaLayout = AdDimens.tablet_item_big_ad;
                    break;
                case OptimizedMoPubNativeAd.SMALL_AD_PORT:
                    mediaLayout = AdDimens.phone_item_small_ad;
                    break;
                case OptimizedMoPubNativeAd.SMALL_AD_LAND:
                    mediaLayout = AdDimens.tablet_item_small_ad;
                    break;
                case OptimizedMoPubNativeAd.SMALLEST_AD_PORT:
                    mediaLayout = AdDimens.phone_item_smallest_ad;
                    break;
                case OptimizedMoPubNativeAd.SMALLEST_AD_LAND:
                    mediaLayout = AdDimens.tablet_item_smallest_ad;
                    break;
            }
        }

        final ViewBinder viewBinder = new ViewBinder.Builder(mediaLayout)
                .titleId(AdIds.ao_native_title)
                .mainImageId(AdIds.ao_native_main_image)
                .iconImageId(AdIds.ao_native_icon_image)
                .textId(AdIds.ao_native_text)
                .callToActionId(AdIds.ao_native_cta)
                .privacyInformationIconImageId(AdIds.ao_native_ad_daa_icon_image)
                .addExtra("star_rating_extra", AdIds.ao_native_rating)
                .addExtra("promo_text_extra", AdIds.ao_native_promo)
                .addExtra("ad_choices_container", AdIds.ao_native_ad_choices)
                .build();

        final MediaViewBinder videoViewBinder = new MediaViewBinder.Builder(mediaLayout)
                .titleId(AdIds.ao_native_title)
                .mediaLayoutId(AdIds.ao_native_video)
                .iconImageId(AdIds.ao_native_icon_image)
                .textId(AdIds.ao_native_text)
                .callToActionId(AdIds.ao_native_cta)
                .privacyInformationIconImageId(AdIds.ao_native_ad_daa_icon_image)
                .addExtra("star_rating_extra", AdIds.ao_native_rating)
                .addExtra("promo_text_extra", AdIds.ao_native_promo)
                .addExtra("ad_choices_container", AdIds.ao_native_ad_choices)
                .build();

        // The Google and Facebook renderers are registered only when their classes can be loaded
        // by reflection. A failure is logged and the always-present static and video renderers are
        // still registered.
        try {
            Constructor constructor = Class.forName("com.mopub.nativeads.GooglePlayServicesAdRenderer")
                    .getConstructor(ViewBinder.class);
            MoPubAdRenderer adRenderer = (MoPubAdRenderer) constructor.newInstance(viewBinder);
            this.registerAdRenderer(adRenderer);
        } catch (Exception e) {
            AdsLog.logErrorMessage("OptimizedMopubRecyclerViewAdapter", "Unable to register GooglePlayServicesAdRenderer");
        }

        try {
            Constructor constructor = Class.forName("com.mopub.nativeads.FacebookAdRenderer")
                    .getConstructor(FacebookViewBinder.class);
            MoPubAdRenderer adRenderer = (MoPubAdRenderer) constructor.newInstance(new FacebookViewBinder.Builder(mediaLayout)
                    .titleId(AdIds.ao_native_title)
                    .textId(AdIds.ao_native_text)
                    .mediaViewId(AdIds.ao_native_main_image)
                    .adIconViewId(AdIds.ao_native_icon_image)
                    .adChoicesRelativeLayoutId(AdIds.ao_native_ad_choices)
                    .callToActionId(AdIds.ao_native_cta)
                    .build());
            this.registerAdRenderer(adRenderer);
        } catch (Exception e) {
            AdsLog.logErrorMessage("OptimizedMopubRecyclerViewAdapter", "Unable to register FacebookAdRenderer");
        }
        final MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
        this.registerAdRenderer(moPubStaticNativeAdRenderer);
        final MoPubVideoNativeAdRenderer moPubVideoNativeAdRenderer = new MoPubVideoNativeAdRenderer(videoViewBinder);
        this.registerAdRenderer(moPubVideoNativeAdRenderer);
    }

    /**
     * The context is not used. A positive layoutId overrides the ad type mapping.
     */
    public void init(Context ctx, int layoutId) {
        this.layoutId = layoutId;
        init();
    }

    /**
     * Resolves the device-specific type first, so init builds binders with the chosen layout.
     */
    public void init(Context context, int phoneNativeAdType, int tabletNativeAdType) {
        setupNativeAdType(context, phoneNativeAdType, tabletNativeAdType);
        init();
    }

    @Override
    public void loadAds() {
        if (isMainImageEnabled()) {
            PinkiePie.DianePie();
        } else {
            new RequestParameters.Builder()
                    .desiredAssets(EnumSet.of(RequestParameters.NativeAdAsset.NO_MAIN_IMAGE))
                    .build();

            PinkiePie.DianePie();
        }
    }

    @Override
    public void loadAds(RequestParameters requestParameters) {
        if (isMainImageEnabled()) {
            PinkiePie.DianePie();
        } else {
            // The caller's own parameters object is changed to ask for no main image.
            if (requestParameters != null){
                requestParameters.addDesiredAsset(RequestParameters.NativeAdAsset.NO_MAIN_IMAGE);
            } else {
                new RequestParameters.Builder()
                        .desiredAssets(EnumSet.of(RequestParameters.NativeAdAsset.NO_MAIN_IMAGE))
                        .build();
            }

            PinkiePie.DianePie();
        }
    }

    /**
     * Example: on a device whose is_tablet resource is true, nativeAdType becomes
     * tabletNativeAdType. It is decided once here, not per request.
     */
    public void setupNativeAdType(Context context, int phoneNativeAdType, int tabletNativeAdType) {
        this.nativeAdType = context.getResources().getBoolean(AdResources.is_tablet) ? tabletNativeAdType
                : phoneNativeAdType;
    }
}
