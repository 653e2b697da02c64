/*
 * Hosts a single native ad inside a FrameLayout: it requests the ad through MoPubNative, renders
 * the returned ad into a child view and passes load, failure, impression and click events to an
 * optional NativeAdListener. Every request first waits for AdsOptimizer's initialized stream, and
 * those subscriptions are collected in mDisposables so that destroy can cancel them. startLoad
 * picks the ad unit key and layout from the phone or tablet ad type (or a custom layout),
 * registers renderers and sends the first request. onNativeLoad then swaps in the new ad view.
 * After an impression or a failure, the next refresh is posted on mHandler while auto-refresh is
 * enabled, and visibility changes cancel a refresh or defer a reload until the view is visible
 * again.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.PinkiePie;
import com.ads.config.nativ.NativeConfigSettings;
import com.brivirel.ads.AdsLog;
import com.brivirel.ads.AdsOptimizer;
import com.brivirel.ads.advertiser.AdNetwork;
import com.brivirel.ads.advertiser.res.AdAttrs;
import com.brivirel.ads.advertiser.res.AdDimens;
import com.brivirel.ads.advertiser.res.AdIds;
import com.brivirel.ads.advertiser.res.AdResources;
import com.brivirel.ads.advertiser.res.AdStyles;
import com.brivirel.ads.advertiser.res.AdStyleables;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Constructor;
import java.util.HashMap;

@SuppressWarnings({"unchecked", "unused"})
public class OptimizedMoPubNativeAd extends FrameLayout implements MoPubNative.MoPubNativeNetworkListener, NativeAd.MoPubNativeEventListener {

    private static final String TAG = "OptimizedMoPubNativeAd";

    // Every callback has an empty default body, so a subclass overrides only the events it cares
    // about.
    public static abstract class NativeAdListener {

        public void onNativeLoad(OptimizedMoPubNativeAd nativeAd, AdNetwork network) {}

        public void onNativeFail(NativeErrorCode errorCode) {}

        public void onImpression(View view, AdNetwork network) {}

        public void onClick(View view, AdNetwork network) {}
    }

    /*
     * Default refresh interval to 15 seconds.
     */
    public static final long DEFAULT_REFRESH_INTERVAL = 15000;

    // startLoad refuses to run while either flag is true. mLoaded becomes true in onNativeLoad and
    // is cleared only by destroy, so later ads arrive through requestAds rather than through
    // another startLoad.
    private boolean mLoaded;
    private boolean mLoading;
    // Created in init with the no-argument Handler, so refresh runnables run on the looper of the
    // thread that constructed this view.
    private Handler mHandler;
    // Built once in init and reused for every scheduled refresh, so removeCallbacks with this
    // instance clears any pending refresh.
    private Runnable mRefreshRunnable;
    // Replaced on each successful startLoad and null before the first one. The refresh,
    // forceRefresh and visibility paths check it and do nothing until a load has started.
    private MoPubNative mMoPubNative;
    private boolean mAutoRefreshEnabled;
    private NativeAdListener mListener;
    // Source of the two ad unit keys: the small key when the current device's ad type is not the
    // default one, the regular key otherwise.
    private NativeConfigSettings mAdConfig;
    // Delay in milliseconds between an impression or failure and the next request.
    // setRefreshInterval keeps it positive.
    private long mRefreshInterval = DEFAULT_REFRESH_INTERVAL;

    // Ad type values, matching the integers read from the phone and tablet XML attributes. The
    // first three are portrait (phone-oriented) sizes and the last three are landscape
    // (tablet-oriented) sizes.
    public static final int NORMAL_AD_PORT = 0;
    public static final int SMALL_AD_PORT = 1;
    public static final int SMALLEST_AD_PORT = 2;

    public static final int NORMAL_AD_LAND = 3;
    public static final int SMALL_AD_LAND = 4;
    public static final int SMALLEST_AD_LAND = 5;

    private int mTabletNativeAdType = NORMAL_AD_LAND;
    private int mPhoneNativeAdType = NORMAL_AD_PORT;
    // Zero means none. A positive layout resource replaces the layout chosen from the ad type, but
    // the ad type still decides which ad unit key is used.
    private int mCustomLayoutId;

    public OptimizedMoPubNativeAd(Context context) {
        super(context);
        init();
    }

    public OptimizedMoPubNativeAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before init, so XML values override the field defaults. The
        // single-argument constructor keeps those defaults.
        readAttributes(context, attrs);
        init();
    }

    public OptimizedMoPubNativeAd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        init();
    }

    // The defaults passed here equal the fields' initial values, so a missing attribute behaves as
    // if it were never set. The TypedArray must be recycled once it has been read.
    private void readAttributes(Context context, AttributeSet attrs) {
        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(attrs, AdStyleables.OptimizedMoPubNativeAd);
        mPhoneNativeAdType = a.getInt(AdStyleables.OptimizedMoPubNativeAd_ao_phone_native_ad_type, NORMAL_AD_PORT);
        mTabletNativeAdType = a.getInt(AdStyleables.OptimizedMoPubNativeAd_ao_tablet_native_ad_type, NORMAL_AD_LAND);
        mCustomLayoutId = a.getResourceId(AdStyleables.OptimizedMoPubNativeAd_ao_native_layout_id, 0);
        a.recycle();
    }

    // Any non-default type, including both smallest sizes, sends the same "small" layout hint. The
    // default type sends no local extras at all.
    private void applyLayoutExtras(MoPubNative nativeAd, Context context) {
        //small and smallest ads type
        if (isNonDefaultAdType(context)) {
            nativeAd.setLocalExtras(new HashMap<String, Object>() {
                {
                    put("native_ad_layout", "small");
                }
            });
        }
    }

    private void cancelRefresh() {
        AdsLog.traceDebug(TAG, "cancelRefresh");
        if (mHandler != null) {
            mHandler.removeCallbacks(mRefreshRunnable);
        }
    }

    // mDisposables is already non-null here because field initializers run before the constructor
    // body. A refresh waits for the optimizer's initialized emission before it issues a request.
    private void init() {
        mAdConfig = AdsOptimizer.getInstance().getNativeConfig();
        mHandler = new Handler();
        mRefreshRunnable = () -> {
            AdsLog.logDebugFormat(TAG, "Refresh [init]. Optimizer initialized: %b", AdsOptimizer.getInstance().isInitialized());
            if (mMoPubNative != null) {
                mDisposables.add(AdsOptimizer.getInstance().getInitialized().subscribe(aVoid -> {
                    requestAds();
                }));
            }
        };
    }

    // Removing first keeps at most one refresh pending. Example: with auto-refresh on and the
    // default interval, a request goes out 15000 ms after the last impression or failure.
    private void scheduleNextRefresh() {
        AdsLog.traceDebug(TAG, "scheduleNextRefresh");
        mHandler.removeCallbacks(mRefreshRunnable);
        if (mAutoRefreshEnabled) {
            mHandler.postDelayed(mRefreshRunnable, mRefreshInterval);
        }
    }

    // Runs at most once per load cycle: it chooses the key and layout, builds the binders,
    // registers renderers, adds layout extras and then makes the first request.
    protected void startLoad(RequestParameters parameters) {
        if (mLoaded || mLoading) {
            AdsLog.traceDebug(TAG, "loadAd called: Do not load because of conditions");
            return;
        }

        AdsLog.logDebugFormat(TAG, "loadAd called: Start load. Optimizer initialized: %b", AdsOptimizer.getInstance().isInitialized());
        mLoaded = false;
        mLoading = true;
        boolean isNonDefaultAdType = isNonDefaultAdType(getContext());

        // Example: on a phone with SMALL_AD_PORT, isNonDefaultAdType is true, so the small key is
        // used.
        mMoPubNative = new MoPubNative(getContext(),
                (isNonDefaultAdType) ? mAdConfig.getSmallKey() : mAdConfig.getKey(), this);

        //Creating a mediaId for loading video or image
        int mediaLayout = AdDimens.phone_item_big_ad_port;

        // A positive custom layout takes priority over the ad type mapping.
        if (mCustomLayoutId > 0) {
            mediaLayout = mCustomLayoutId;
        } else {
            // Example: on a tablet whose type is SMALL_AD_LAND (4), the chosen layout is
            // tablet_item_small_ad. A value outside 0 to 5 matches no case and keeps
            // phone_item_big_ad_port.
            int adType = getContext().getResources().getBoolean(AdResources.is_tablet) ? mTabletNativeAdType : mPhoneNativeAdType;
            switch (adType) {
                case NORMAL_AD_PORT:
                    mediaLayout = AdDimens.phone_item_big_ad;
                    break;
                case NORMAL_AD_LAND:
                    mediaLayout = AdDimens.tablet_item_big_ad;
                    break;
                case SMALL_AD_PORT:
                    mediaLayout = AdDimens.phone_item_small_ad;
                    break;
                case SMALL_AD_LAND:
                    mediaLayout = AdDimens.tablet_item_small_ad;
                    break;
                case SMALLEST_AD_PORT:
                    mediaLayout = AdDimens.phone_item_smallest_ad;
                    break;
                case SMALLEST_AD_LAND:
                    mediaLayout = AdDimens.tablet_item_smallest_ad;
                    break;
            }
        }

        // Binds the shared view ids for image-based ads, with a main image view. It is used by the
        // static renderer and by the optional Google renderer.
        ViewBinder viewBinder = new ViewBinder.Builder(mediaLayout)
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

        // Uses the same layout and ids as the static binder, except that a video media layout
        // takes the place of the main image.
        MediaViewBinder videoViewBinder = new MediaViewBinder.Builder(mediaLayout)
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

        // Looked up by reflection so the renderer is registered only when its class is on the
        // classpath. Any failure is logged and loading continues with the other renderers.
        try {
            Constructor constructor = Class.forName("com.mopub.nativeads.GooglePlayServicesAdRenderer")
                    .getConstructor(ViewBinder.class);
            MoPubAdRenderer adRenderer = (MoPubAdRenderer) constructor.newInstance(viewBinder);
            mMoPubNative.registerAdRenderer(adRenderer);
        } catch (Exception e) {
            AdsLog.logErrorMessage(TAG, "Unable to register GooglePlayServicesAdRenderer");
        }


        try {
            Constructor constructor = Class.forName("com.mopub.nativeads.FacebookAdRenderer")
                    .getConstructor(FacebookViewBinder.class);
            // The media view reuses the main image id, so the same layout serves this renderer as
            // well.
            MoPubAdRenderer adRenderer = (MoPubAdRenderer) constructor.newInstance(new FacebookViewBinder.Builder(mediaLayout)
                    .titleId(AdIds.ao_native_title)
                    .textId(AdIds.ao_native_text)
                    .mediaViewId(AdIds.ao_native_main_image)
                    .adIconViewId(AdIds.ao_native_icon_image)
                    .adChoicesRelativeLayoutId(AdIds.ao_native_ad_choices)
                    .callToActionId(AdIds.ao_native_cta)
                    .build());
            mMoPubNative.registerAdRenderer(adRenderer);
        } catch (Exception e) {
            AdsLog.logErrorMessage(TAG, "Unable to register FacebookAdRenderer");
        }
        // The static and video renderers are always registered, after any optional ones that
        // loaded.
        final MoPubStaticNativeAdRenderer moPubStaticNativeAdRenderer = new MoPubStaticNativeAdRenderer(viewBinder);
        mMoPubNative.registerAdRenderer(moPubStaticNativeAdRenderer);
        final MoPubVideoNativeAdRenderer moPubVideoNativeAdRenderer = new MoPubVideoNativeAdRenderer(videoViewBinder);
        mMoPubNative.registerAdRenderer(moPubVideoNativeAdRenderer);

        applyLayoutExtras(mMoPubNative, getContext());

        makeAdRequest(parameters);
    }

    // A tablet is non-default unless its type is NORMAL_AD_LAND, and a phone is non-default unless
    // its type is NORMAL_AD_PORT. The is_tablet resource decides which rule applies.
    boolean isNonDefaultAdType(Context context) {
        return context.getResources().getBoolean(AdResources.is_tablet) ? mTabletNativeAdType != NORMAL_AD_LAND
                : mPhoneNativeAdType != NORMAL_AD_PORT;
    }

    // Refreshes send null parameters, so parameters passed to the first loadAd are not reused.
    protected void requestAds() {
        makeAdRequest(null);
    }

    // Requires that startLoad has already created mMoPubNative. It marks the view as loading
    // before the request goes out.
    protected void makeAdRequest(RequestParameters parameters) {
        AdsLog.logDebugFormat(TAG, "Make ads request. Optimizer initialized: %b", AdsOptimizer.getInstance().isInitialized());
        mLoading = true;
        mMoPubNative.makeRequest(parameters);
    }

    /**
     * Always clean up your ad view before disposing it by calling destroy(). This ensures resources are cleaned
     * up appropriately.
     */
    public void destroy() {
        cancelRefresh();
        // A disposed CompositeDisposable also disposes anything added to it later, so pending
        // optimizer waits from loadAd, forceRefresh and refresh are cut off.
        mDisposables.dispose();

        if (mMoPubNative != null) {
            mMoPubNative.destroy();
        }

        if (nativeAd != null) {
            // The listener is detached before destroy so the old ad can no longer call back into
            // this view.
            nativeAd.setMoPubNativeEventListener(null);
            nativeAd.destroy();
        }

        if (adView != null) {
            adView = null;
        }

        // All state is reset, and the listener is cleared so no further events reach the caller.
        mLoaded = false;
        mLoading = false;
        mListener = null;
    }

    /*
     * Call to make a request independently of the refresh cycle. This operation will cancel any pending
     * refresh.
     */
    @SuppressWarnings("WeakerAccess")
    public void forceRefresh() {
        // Cancel any pending refresh
        mHandler.removeCallbacks(mRefreshRunnable);
        // Has no effect before the first startLoad, because there is no MoPubNative to request
        // from yet.
        if (mMoPubNative != null) {
            AdsLog.logDebugFormat(TAG, "Request ads on forceRefresh. Optimizer initialized: %b", AdsOptimizer.getInstance().isInitialized());
            mDisposables.add(AdsOptimizer.getInstance().getInitialized().subscribe(aVoid -> {
                requestAds();
            }));
        }
    }

    // Reads the network tag that onNativeLoad puts on adView, and falls back to MOPUB when no tag
    // was set. It needs adView to have been created by a load.
    public AdNetwork getAdNetwork() {
        final AdNetwork adNetwork = (AdNetwork) adView.getTag();
        return (adNetwork != null) ? adNetwork : AdNetwork.MOPUB;
    }

    public MoPubNative getMoPubNative() {
        return mMoPubNative;
    }

    public NativeAd getNAtiveAd() {
        return nativeAd;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void loadAd() {
        PinkiePie.DianePie();
    }

    // Does not load at once. startLoad runs only after the optimizer's initialized stream emits,
    // and the subscription is kept so destroy can cancel it.
    public void loadAd(final RequestParameters requestParameters) {
        AdsLog.logDebugFormat(TAG, "Request load ad. Optimizer initialized: %b", AdsOptimizer.getInstance().isInitialized());
        mDisposables.add(AdsOptimizer.getInstance().getInitialized().subscribe(aVoid -> {
            startLoad(requestParameters);
        }));
    }

    @Override
    public void onClick(View view) {
        AdsLog.traceInfo(TAG, "onClick");
        if (mListener != null) {
            mListener.onClick(view, getAdNetwork());
        }
    }

    @Override
    public void onImpression(View view) {
        AdsLog.traceInfo(TAG, "onImpression");
        if (mListener != null) {
            mListener.onImpression(view, getAdNetwork());
        }
        // The refresh timer starts from the impression, so an ad that is never seen is not
        // refreshed by this path.
        scheduleNextRefresh();
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        AdsLog.logWarningFormat(TAG, "onNativeFail %s", errorCode);
        if (mListener != null) {
            mListener.onNativeFail(errorCode);
        }
        // A failure also schedules the next attempt, so with auto-refresh on, a failed load is
        // retried after mRefreshInterval.
        scheduleNextRefresh();
    }

    private View adView;
    private NativeAd nativeAd;
    // Holds every optimizer subscription created by loadAd, forceRefresh, visibility changes and
    // refreshes.
    private CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void onNativeLoad(final NativeAd nativeAd) {

        AdsLog.traceDebug(TAG, "onNativeLoad");

        // Resolve the native ad theme from the context theme, falling back to the default one.
        TypedValue typedValue = new TypedValue();
        // resourceId stays 0 when the theme does not define the attribute as a resource, which
        // selects the default native ad theme.
        getContext().getTheme().resolveAttribute(AdAttrs.ao_native_theme, typedValue, true);
        int customThemeId = typedValue.resourceId;
        Context originContext = (customThemeId == 0) ? new ContextThemeWrapper(getContext(), AdStyles.AONativeAdDefaultTheme) : new ContextThemeWrapper(getContext(), customThemeId);

        // Release the previously shown ad before replacing it with the new one
        if (this.nativeAd != null && this.nativeAd != nativeAd) {
            this.nativeAd.setMoPubNativeEventListener(null);
            this.nativeAd.destroy();
        }

        // Set the MoPubNative active ad
        this.nativeAd = nativeAd;

        if (adView != null) {
            removeView(adView);
        }

        // Render the active Ad into a view
        adView = this.nativeAd.getMoPubAdRenderer().createAdView(originContext, OptimizedMoPubNativeAd.this);
        this.nativeAd.prepare(adView);

        try {
            this.nativeAd.renderAdView(adView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set an event listener
        this.nativeAd.setMoPubNativeEventListener(OptimizedMoPubNativeAd.this);

        // Tagging comes before the listener callback, so getAdNetwork inside onNativeLoad sees the
        // renderer's network.
        AdNetworkViewTagger.tagAdView(nativeAd.getMoPubAdRenderer(), adView);

        addView(adView);

        // From this point startLoad refuses new loads, and further ads come only from refreshes.
        mLoaded = true;
        mLoading = false;

        if (mListener != null) {
            mListener.onNativeLoad(OptimizedMoPubNativeAd.this, getAdNetwork());
        }
    }

    // When false, visibility changes neither cancel refreshes nor trigger reloads.
    private boolean mAutoRefreshOnVisibilityChanges = true;
    // Set on every non-visible change, and also on a visible change that arrives before
    // MoPubNative exists. The next visible change after a load then sends one request and clears
    // it.
    private boolean mLoadPendingOnVisible;

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (!mAutoRefreshOnVisibilityChanges) {
            return;
        }
        if (mMoPubNative != null && visibility == VISIBLE) {
            if (mLoadPendingOnVisible) {
                mLoadPendingOnVisible = false;
                AdsLog.logDebugFormat(TAG, "onVisibilityChanged. Load. Optimizer initialized: %b", AdsOptimizer.getInstance().isInitialized());
                mDisposables.add(AdsOptimizer.getInstance().getInitialized().subscribe(aVoid -> {
                    requestAds();
                }));
            }
        } else {
            // Both hiding the view and becoming visible before the first load land here, and any
            // pending refresh is dropped.
            mLoadPendingOnVisible = true;
            cancelRefresh();
            AdsLog.traceDebug(TAG, "onVisibilityChanged. Cancel refresh.");
        }
    }

    /*
     * Optional parameters
     */
    public void setAutoRefreshEnabled(boolean autoRefreshEnabled) {
        mAutoRefreshEnabled = autoRefreshEnabled;
        if (autoRefreshEnabled) {
            // A refresh is scheduled only when the view is currently shown. Otherwise the next
            // impression or failure schedules it.
            if (isShown()) {
                scheduleNextRefresh();
            }
        } else {
            cancelRefresh();
        }
    }

    public void setAutoRefreshOnVisibilityChanges(boolean autoRefreshOnVisibilityChanges) {
        mAutoRefreshOnVisibilityChanges = autoRefreshOnVisibilityChanges;
    }

    public void setCustomLayoutId(int customLayoutId) {
        this.mCustomLayoutId = customLayoutId;
    }

    public void setNativeAdListener(NativeAdListener listener) {
        mListener = listener;
    }

    public void setPhoneNativeAdType(int phoneNativeAdType) {
        this.mPhoneNativeAdType = phoneNativeAdType;
    }

    public void setRefreshInterval(long refreshInterval) {
        // Example: 0 or -5 becomes 15000, while 30000 is kept as given.
        this.mRefreshInterval = (refreshInterval <= 0) ? DEFAULT_REFRESH_INTERVAL : refreshInterval;
    }

    // The type and layout setters take effect only in the next startLoad, so set them before
    // loading.
    public void setTabletNativeAdType(int tabletNativeAdType) {
        this.mTabletNativeAdType = tabletNativeAdType;
    }
}
