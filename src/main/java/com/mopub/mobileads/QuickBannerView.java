/*
 * A secondary banner that loads from a separate quick-banner ad unit under a time limit and
 * reports to a QuickBannerListener instead of showing itself. initAndLoad turns off auto-refresh,
 * sets the unit, starts loading and posts a timeout. adReady, adFailed or the timeout then notify
 * the listener, and addView hands the creative view to the listener rather than attaching it.
 * timeoutArmed is cleared by every outcome and by destroy, so a timeout still queued after that
 * does nothing.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.PinkiePie;
import com.ads.config.banner.BannerConfig;
import com.brivirel.ads.AdsOptimizer;
import com.brivirel.ads.AdsLog;
import com.brivirel.ads.advertiser.AdNetwork;

import java.util.Locale;

public class QuickBannerView extends MoPubView {

    private QuickBannerListener listener;
    /**
     * True from starting a load until its first outcome; the timeout reports failure only while
     * this holds.
     */
    private boolean timeoutArmed;
    private boolean loading;
    private Handler timeoutHandler = new Handler();
    private long loadStartTime;
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (timeoutArmed) {
                AdsLog.traceDebug("QuickBanner", "banner loading time out - cancel request");
                if (listener != null) {
                    listener.onQuickBannerFailed(getAdNetwork(), MoPubErrorCode.QUICK_BANNER_TIMEOUT);
                }
            }
        }
    };

    public QuickBannerView(final Context context) {
        super(context);
    }

    public QuickBannerView(final Context context, final QuickBannerListener listener) {
        this(context, null, listener);
    }

    public QuickBannerView(final Context context, final AttributeSet attrs, final QuickBannerListener listener) {
        super(context, attrs);
        this.listener = listener;
    }

    /**
     * Example: 1700 ms gives 1700 / 250 = 6 by integer division, then 6 / 4f = "1.5".
     */
    private String formatDelay(long millis) {
        // Whole quarter seconds, truncated.
        return String.valueOf(Math.round(millis / 250L) / 4f);
    }

    private void cancelTimeout() {
        AdsLog.traceDebug("QuickBanner", "release handler");
        timeoutHandler.removeCallbacks(timeoutRunnable);
    }

    @Override
    protected void adFailed(MoPubErrorCode errorCode) {
        super.adFailed(errorCode);
        AdsLog.traceDebug("QuickBanner", "adFailed");

        // Clearing the flag turns a still-queued timeout into a no-op, even though it is not
        // removed here.
        loading = false;
        timeoutArmed = false;

        if (listener != null) {
            listener.onQuickBannerFailed(getAdNetwork(), errorCode);
        }
    }

    @Override
    protected void adReady(String adClassName) {
        super.adReady(adClassName);

        AdsLog.traceDebug("QuickBanner", "adReady");

        loading = false;
        timeoutArmed = false;

        if (listener != null) {
            // Passes the controller's refresh interval so the owning banner can adopt it.
            listener.onQuickBannerReady(getAdViewController().getRefreshTimeMillis());
        }

        cancelTimeout();

        AdNetwork adNetwork = AdNetwork.MOPUB;

        // With no class name the network stays MOPUB.
        if (adClassName != null) {
            adNetwork = AdNetwork.getByBannerClassName(adClassName);
        }

        String delay = formatDelay(System.currentTimeMillis() - loadStartTime);
        String country = Locale.getDefault().getCountry();

        AdsLog.traceDebug("QuickBanner", String.format(Locale.ENGLISH,
                "attempt success [adNetwork = %s], [delay = %s], [country = %s]",
                adNetwork.getValue(), delay, country));
    }

    /**
     * Records when loading started.
     */
    @Override
    protected void adLoadingStarted() {
        super.adLoadingStarted();
        loadStartTime = System.currentTimeMillis();
        AdsLog.traceDebug("QuickBanner", "adLoadingStarted");
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        AdsLog.traceDebug("QuickBanner", "addView");

        // The creative goes to the listener and is never attached to this view.
        // trackNativeImpression runs even when there is no listener.
        if (listener != null) {
            listener.quickAdViewReady(child, params);
        }

        trackNativeImpression();
    }

    /**
     * Left empty so the base class's adLoaded handling is skipped; display goes through addView
     * and the listener.
     */
    @Override
    protected void adLoaded() {
    }

    @Override
    public void destroy() {
        AdsLog.traceDebug("QuickBanner", "destroy");
        cancelTimeout();
        // Nulling the listener keeps any later callback from reaching the owning banner.
        listener = null;
        timeoutArmed = false;
        super.destroy();
    }

    public AdNetwork getAdNetwork() {
        String adClassName = null;
        // With no response or class name, null is passed to the network lookup.
        if (getAdResponse() != null && getAdResponse().getCustomEventClassName() != null) {
            adClassName = getAdResponse().getCustomEventClassName();
        }
        return AdNetwork.getByBannerClassName(adClassName);
    }

    public boolean isLoading() {
        return loading;
    }

    public void initAndLoad() {

        // disable auto-refresh until full banner shown
        setAutorefreshEnabled(false);

        BannerConfig config = AdsOptimizer.getInstance().getBannerConfig();
        boolean enabled = config.isQuickBannerEnabled();
        String adUnitId = config.getQuickBannerAdUnit();

        AdsLog.traceDebug("QuickBanner", String.format(Locale.ENGLISH,
                "initAndLoad with params [enabled = %s, adUnit = %s, optimizerInitialized = %b]",
                enabled, adUnitId, AdsOptimizer.getInstance().isInitialized()));

        // A disabled config or missing ad unit reports failure with null network and error code,
        // so the owner marks the quick banner as finished.
        if (!enabled || adUnitId == null) {
            AdsLog.traceDebug("QuickBanner", "disabled by config");
            if (listener != null) {
                listener.onQuickBannerFailed(null, null);
            }
            return;
        }

        // With no controller, nothing loads and no timeout is posted.
        if (mAdViewController != null) {

            // A repeat request for the same unit while loading is ignored and does not post
            // another timeout. A different unit first stops the current load.
            if (loading && mAdViewController.getAdUnitId() != null && mAdViewController.getAdUnitId().equals(adUnitId)) {
                // already loading
            } else {
                AdsLog.traceDebug("QuickBanner", "load ad");
                if (loading) {
                    mAdViewController.setNotLoading();
                }
                loading = true;
                mAdViewController.setAdUnitId(adUnitId);
                PinkiePie.DianePie();
                timeoutArmed = true;
                // postDelayed takes milliseconds, so the config limit is used as a delay in
                // milliseconds.
                timeoutHandler.postDelayed(timeoutRunnable, config.getQuickBannerLimit());
            }
        }

    }

    public static interface QuickBannerListener {
        void onQuickBannerReady(Integer refreshTimeInMillis);

        /**
         * Receives null for both arguments when the config disables the quick banner.
         */
        void onQuickBannerFailed(AdNetwork network, MoPubErrorCode errorCode);

        void quickAdViewReady(View adView, ViewGroup.LayoutParams layoutParams);
    }
}
