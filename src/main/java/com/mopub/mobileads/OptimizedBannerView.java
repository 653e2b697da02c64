/*
 * A banner view whose ad unit and refresh behavior come from the optimizer's banner config rather
 * than from callers. It takes the ad unit at construction and again whenever the config emits
 * update code 100. Loading waits until the optimizer reports initialized, and an optional
 * QuickBannerView runs alongside: its view is shown first, and its refresh time is pushed into
 * this view's AdViewController. Visibility changes become pause, resume or auto-refresh toggles.
 * The resumed flag set by setAdVisibility makes the next forceRefresh or invalidateBannerAdapter
 * reschedule instead of reloading.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.PinkiePie;
import com.ads.config.banner.BannerConfig;
import com.brivirel.ads.AdsLog;
import com.brivirel.ads.AdsOptimizer;
import com.brivirel.ads.advertiser.AdNetwork;
import com.brivirel.ads.advertiser.res.AdResources;
import com.brivirel.ads.hacker.AppContextWrapper;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Locale;

public class OptimizedBannerView extends CachedBannerView implements QuickBannerView.QuickBannerListener {

    /**
     * Last refresh state recorded by pauseRefreshing while filtering is on, where true means
     * refreshing. It also gates loadFailUrl when filtering.
     */
    private boolean autorefreshActive = true;
    /**
     * When true, pauseRefreshing ignores a request for the state already in effect.
     */
    private boolean filterPauseStates = false;
    private CompositeDisposable disposables = new CompositeDisposable();
    private AppContextWrapper optimizerContext;
    private BannerVisibilityListener visibilityListener;
    private QuickBannerView quickBanner;
    private AmazonA9KeywordsLoader keywordsLoader;
    private BannerConfig bannerConfig;
    /**
     * Set once a quick banner has delivered a view or failed, so startLoading skips starting
     * another. Cleared each time initQuickBanner starts one.
     */
    private boolean quickBannerShown;
    /**
     * Set by setAdVisibility and consumed by the next forceRefresh or invalidateBannerAdapter,
     * which then skip a full reload.
     */
    private boolean resumed;

    public interface BannerVisibilityListener {
        void onBannerVisibilityChanged(View banner, int visibility);
    }

    public OptimizedBannerView(Context context) {
        this(context, null);
    }

    public OptimizedBannerView(Context context, AttributeSet attrs) {
        // Wraps a plain context so the banner can register itself with the wrapper.
        this(new AppContextWrapper(context), attrs);
    }

    public OptimizedBannerView(AppContextWrapper appContext, AttributeSet attrs) {
        super(appContext, attrs);

        AdsLog.traceDebug("OptimizedBannerView", "Create new instance and register for optimizer config updates");

        optimizerContext = appContext;
        // Undone in destroy with attachBanner(null).
        optimizerContext.attachBanner(this);
        bannerConfig = AdsOptimizer.getInstance().getBannerConfig();

        setBannerAdUnit(bannerConfig.getKey());

        disposables.add(
                bannerConfig.observeUpdates()
                        .filter(value -> value == 100)
                        .doOnNext(value -> {
                            if (keywordsLoader != null) {
                                keywordsLoader.getKeyWords();
                            }

                            setBannerAdUnit(bannerConfig.getKey());
                        })
                        .subscribe()
        );
    }

    /**
     * Ignored; the ad unit is taken from the optimizer banner config.
     *
     * @param unitId identifier of ad unit
     */
    @Override
    @Deprecated
    public void setAdUnitId(String unitId) {

    }

    ///////////////////////////////////////////////////////////////////////////
    // Public
    ///////////////////////////////////////////////////////////////////////////

    public void filterPauseStateChanges(boolean filter) {
        filterPauseStates = filter;
    }

    @Override
    public void setAutorefreshEnabled(boolean enabled) {
        AdsLog.traceDebug("OptimizedBannerView", String.format(Locale.ENGLISH, "set Auto-refresh enabled [%s]", enabled));
        super.setAutorefreshEnabled(enabled);
    }

    public void setBannerVisibilityListener(BannerVisibilityListener listener) {
        visibilityListener = listener;
    }

    public void pauseRefreshing(boolean shouldPauseRefreshing) {
        if (getAdViewController() == null) {
            AdsLog.traceError("OptimizedBannerView", "[pauseRefreshing] something went wrong - AdViewController is null");
            return;
        }

        // Example with filtering on: autorefreshActive is true and pauseRefreshing(true) gives
        // autorefresh false, a change, so refreshing pauses. A second pauseRefreshing(true) finds
        // no change and only logs.
        if (filterPauseStates) {
            boolean autorefresh = !shouldPauseRefreshing;
            boolean autorefreshChangedState = autorefreshActive != autorefresh;

            autorefreshActive = autorefresh;

            if (autorefreshChangedState) {
                // setRefreshing takes true to mean pause, matching shouldPauseRefreshing.
                setRefreshing(shouldPauseRefreshing);
            } else {
                AdsLog.traceDebug("OptimizedBannerView", String.format(Locale.ENGLISH, "[refreshing state didn't change = %s]", (shouldPauseRefreshing ? "paused" : "resumed")));
            }
        } else {
            setRefreshing(shouldPauseRefreshing);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Super MoPubView methods
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void forceRefresh() {
        AdsLog.traceDebug("OptimizedBannerView", "Force refresh");

        // There are three paths. Shown after setAdVisibility only reschedules the refresh timer.
        // Shown otherwise hides the view and reloads. Not shown reloads directly. Each path then
        // starts a quick banner if the config enables it.
        if (isShown()) {
            if (resumed) {
                AdsLog.traceDebug("OptimizedBannerView", "resumed - let's schedule timers");
                resumed = false;

                if (getAdViewController() == null) {
                    AdsLog.traceError("OptimizedBannerView", "[forceRefresh] something went wrong - AdViewController is null");
                } else {
                    getAdViewController().scheduleRefreshTimerIfEnabled();
                }

                initQuickBanner();
            } else {
                AdsLog.traceDebug("OptimizedBannerView", "force refresh");
                // Calling the base setVisibility skips this class's override, so hiding here does
                // not disable auto-refresh.
                super.setVisibility(GONE);

                super.forceRefresh();
                initQuickBanner();
            }
        } else {
            super.forceRefresh();
            initQuickBanner();
        }
    }

    @Override
    public void invalidateBannerAdapter() {
        AdsLog.traceDebug("OptimizedBannerView", "invalidate banner adapter");

        // A pending resume consumes this call, and the current adapters are kept.
        if (resumed) {
            resumed = false;
        } else {
            super.invalidateBannerAdapter();
            if (quickBanner != null) {
                AdsLog.traceDebug("OptimizedBannerView", "invalidate QuickBanner");
                quickBanner.invalidateBannerAdapter();
            }
        }
    }

    @Override
    public void loadAd() {
        AdsLog.logDebugFormat("OptimizedBannerView", "Request load ad. Optimizer initialized: %b", AdsOptimizer.getInstance().isInitialized());

        // Loading runs in startLoading only once getInitialized emits. Each call adds its own
        // subscription, held until destroy.
        disposables.add(
                AdsOptimizer
                        .getInstance()
                        .getInitialized()
                        .subscribe(initialized -> {
                            startLoading();
                        })
        );
    }

    @Override
    protected void adFailed(MoPubErrorCode errorCode) {
        super.adFailed(errorCode);

        String country = Locale.getDefault().getCountry();
        AdsLog.traceDebug("OptimizedBannerView", String.format(Locale.ENGLISH,
                "Banner totally failed - [errorCode = %s], [adNetwork = %s], [country = %s]",
                errorCode, getFutureAdNetwork(), country));
    }

    @Override
    protected void adLoadingStarted() {
        super.adLoadingStarted();
        AdsLog.traceDebug("OptimizedBannerView", "Start loading banner");
    }

    @Override
    protected boolean loadFailUrl(MoPubErrorCode errorCode) {
        // With filtering on, a failure while refreshing is paused returns false without reaching
        // the base handler. Otherwise the base result is returned after logging.
        return (filterPauseStates) ? (autorefreshActive && handleLoadFailure(errorCode)) :
                handleLoadFailure(errorCode);
    }

    @Override
    protected void adLoaded() {
        AdsLog.traceDebug("OptimizedBannerView",
                String.format(
                        Locale.ENGLISH,
                        "Banner ad loaded - [adNetwork = %s], [country = %s]",
                        getFutureAdNetwork(),
                        Locale.getDefault().getCountry()
                )
        );

        // The full banner replaces any quick banner before the base class handles the load.
        destroyQuickBanner();
        super.adLoaded();
    }

    @Override
    public void destroy() {
        AdsLog.traceDebug("OptimizedBannerView", "destroy and unregister from config updates");
        // Disposing first stops config updates and pending initialization callbacks from touching
        // the view during teardown. A disposed CompositeDisposable also disposes anything added
        // later.
        disposables.dispose();

        optimizerContext.attachBanner(null);

        destroyQuickBanner();

        super.destroy();
    }

    @Override
    protected void creativeDownloaded() {
        AdsLog.traceDebug("OptimizedBannerView", "creativeDownloaded");
        // A downloaded creative is handled as a loaded ad, which also drops the quick banner.
        adLoaded();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AdsLog.traceDebug("OptimizedBannerView", "onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        AdsLog.traceDebug("OptimizedBannerView", "onDetachedFromWindow");
        // Detaching from the window fully destroys the view, so it cannot be reattached and
        // reused.
        destroy();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Ancestors whose visibility changes are not OptimizedBannerView instances, so their
        // changes are logged by the base only and never reach the listener.
        if (changedView instanceof OptimizedBannerView && visibilityListener != null) {
            AdsLog.traceDebug("OptimizedBannerView", String.format(Locale.ENGLISH, "Banner visibility changed - [%s]",
                    (visibility == VISIBLE) ? "VISIBLE" :
                            (visibility == INVISIBLE) ? "INVISIBLE" :
                                    "GONE"));

            visibilityListener.onBannerVisibilityChanged(this, visibility);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every touch that reaches interception calls release on the context wrapper before normal
        // handling.
        optimizerContext.release();
        return super.onInterceptTouchEvent(ev);
    }

    ///////////////////////////////////////////////////////////////////////////
    // QuickBannerListener
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onQuickBannerReady(Integer refreshTimeInMillis) {
        AdsLog.traceDebug("OptimizedBannerView", "QuickBanner Ready");

        // Hands the quick banner's refresh interval to the main controller. The running timer is
        // cancelled before the interval is applied, so the next refresh uses the new value;
        // refreshing then resumes.
        AdViewController adViewController = getAdViewController();

        if (adViewController == null) {
            AdsLog.traceError("OptimizedBannerView", "[onQuickBannerReady] something went wrong - AdViewController is null");
        } else {
            adViewController.setQBRefreshTimeMillis(refreshTimeInMillis);
            adViewController.cancelRefreshTimer();
            adViewController.applyQBRefreshTime();
            adViewController.resumeRefresh();
        }
    }

    @Override
    public void onQuickBannerFailed(AdNetwork network, MoPubErrorCode errorCode) {
        AdsLog.traceDebug("OptimizedBannerView", "QuickBanner Failed");

        // Counted as shown even on failure, so startLoading does not try the quick banner again.
        quickBannerShown = true;

        destroyQuickBanner();

        String country = Locale.getDefault().getCountry();
        AdsLog.traceDebug("OptimizedBannerView", String.format(Locale.ENGLISH,
                "Quick Banner totally failed - [errorCode = %s], [adNetwork = %s], [country = %s]",
                errorCode, network, country));
    }

    @Override
    public void quickAdViewReady(View adView, ViewGroup.LayoutParams layoutParams) {
        AdsLog.traceDebug("OptimizedBannerView", "QuickBanner adView Ready");

        quickBannerShown = true;

        // The quick banner's view replaces whatever this view held, and the listener hears a load
        // as if a full banner had arrived.
        removeAllViews();

        addView(adView, layoutParams);

        if (getBannerAdListener() != null) {
            getBannerAdListener().onBannerLoaded(this);
        }
    }

    @Override
    protected void setAdVisibility(int visibility) {
        AdsLog.traceDebug("OptimizedBannerView", "Ad Visibility Changed: " + visibility);
        // Marks the next forceRefresh or invalidateBannerAdapter as a resume rather than a reload.
        resumed = true;
        super.setAdVisibility(visibility);
    }

    @Keep
    public void setShouldSkipScreenLock(final boolean enable) {
        // Delegates directly to the base view's keyguard-protection setting.
        super.setShouldSkipKeyguardProtection(enable);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private
    ///////////////////////////////////////////////////////////////////////////

    private void setRefreshing(boolean refreshing) {
        AdsLog.traceDebug("OptimizedBannerView", String.format(Locale.ENGLISH, "[refreshing = %s]", (refreshing ? "pause" : "resume")));

        // true pauses by marking loading stopped and cancelling the timer. false resumes the timer
        // when an ad response exists, and otherwise calls PinkiePie.DianePie(). The controller
        // must be non-null; pauseRefreshing checks this, but setVisibility's path through
        // pauseRefreshing is the only guarded one.
        if (refreshing) {
            getAdViewController().setNotLoading();
            getAdViewController().cancelRefreshTimer();
        } else {
            if (getAdResponse() != null) {
                getAdViewController().resumeRefresh();
            } else {
                PinkiePie.DianePie();
            }
        }
    }

    private boolean handleLoadFailure(MoPubErrorCode errorCode) {
        String country = Locale.getDefault().getCountry();

        AdsLog.traceDebug("OptimizedBannerView", String.format(Locale.ENGLISH,
                "Banner attempt failed - [errorCode = %s], [adNetwork = %s], [country = %s]",
                errorCode, getFutureAdNetwork(), country));

        return super.loadFailUrl(errorCode);
    }

    private void initQuickBanner() {
        // Does nothing when the config disables quick banners. One QuickBannerView is created and
        // reused until destroyQuickBanner, and each call adds a subscription that calls
        // initAndLoad once the optimizer is initialized.
        boolean enabled = bannerConfig.isQuickBannerEnabled();

        AdsLog.logDebugFormat("OptimizedBannerView", "Init & load QuickBanner: enabled %b. Optimizer initialized: %b", enabled, AdsOptimizer.getInstance().isInitialized());

        if (enabled) {
            quickBannerShown = false;
            if (quickBanner == null) {
                quickBanner = new QuickBannerView(getContext(), this);
                quickBanner.setBannerAdListener(getBannerAdListener());
            }

            disposables.add(
                    AdsOptimizer
                            .getInstance()
                            .getInitialized()
                            .subscribe(aBoolean -> quickBanner.initAndLoad())
            );
        }
    }

    private void setBannerAdUnit(String bannerAdUnit) {
        super.setAdUnitId(bannerAdUnit);
    }

    protected void destroyQuickBanner() {
        if (quickBanner != null) {
            AdsLog.traceDebug("OptimizedBannerView", "destroy QuickBanner");
            quickBanner.destroy();
            quickBanner = null;
        }
    }

    protected void startLoading() {
        PinkiePie.DianePie();
        AdsLog.logDebugFormat("OptimizedBannerView", "Start loading first banner. Optimizer initialized: %b", AdsOptimizer.getInstance().isInitialized());
        // Starts a quick banner only if none has shown or failed since the last initQuickBanner.
        if (!quickBannerShown) initQuickBanner();
    }

    @Override
    public void setVisibility(int visibility) {
        AdsLog.traceDebug("OptimizedBannerView", String.format(Locale.ENGLISH, "view visibility changed to [%s]",
                (visibility == VISIBLE) ? "VISIBLE" :
                        (visibility == GONE) ? "GONE" :
                                "INVISIBLE"));

        // Actions fire only on a real change. VISIBLE from INVISIBLE resumes paused refreshing,
        // and VISIBLE from GONE re-enables auto-refresh. INVISIBLE pauses, and GONE disables
        // auto-refresh.
        int previousVisibility = getVisibility();
        super.setVisibility(visibility);

        if (previousVisibility != visibility) {
            switch (visibility) {
                case VISIBLE:
                    if (previousVisibility == INVISIBLE) {
                        pauseRefreshing(false);
                    } else {
                        setAutorefreshEnabled(true);
                    }
                    break;
                case INVISIBLE:
                    pauseRefreshing(true);
                    break;
                case GONE:
                    setAutorefreshEnabled(false);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public AdViewController.A9BiddingDataProvider getA9BiddingDataProvider() {
        // A new loader is created on each call and kept so config update code 100 can ask it for
        // keywords. The tablet flag comes from resources.
        keywordsLoader = new AmazonA9KeywordsLoader(
                getContext(),
                getResources().getBoolean(AdResources.is_tablet));

        return keywordsLoader;
    }
}
