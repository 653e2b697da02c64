/*
 * Process-wide entry point that builds the remote config provider, picks an ad-network stub, and
 * wires up consent and session handling once through init. The constructor subscribes to config
 * updates so the stub re-applies the global config on the main thread after each update with code
 * 100. It also subscribes to session state so that code 202 closes ad activities. Initialization
 * completion flows from the stub through StubInitListener into a replaying subject that callers
 * can observe or poll, and the config getters delegate to the provider.
 */
package com.brivirel.ads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.MutableContextWrapper;

import ads.config.core.provider.ConfigProvider;
import ads.config.core.provider.DefaultConfigProvider;
import com.ads.config.banner.BannerConfig;
import com.ads.config.global.GlobalConfig;
import com.ads.config.inter.InterConfigSettings;
import com.ads.config.nativ.NativeConfigSettings;
import com.brivirel.ads.advertiser.AnalyticsListener;
import com.brivirel.ads.advertiser.AnalyticsTracker;
import com.brivirel.android.sessiontracker.SessionTracker;

import java.util.HashSet;
import java.util.Set;

public class AdsOptimizer implements ConfigProvider {

    /**
     * Fully qualified names of third-party ad and related activities. ActivityCloseConsumer
     * finishes the last tracked activity only when its name is in this set. The set is filled in
     * the instance initializer of an anonymous HashSet subclass.
     */
    static final Set<String> adActivityClasses = new HashSet<String>() {
        {
            add("com.facebook.ads.AudienceNetworkActivity");
            add("com.facebook.ads.internal.ipc.RemoteANActivity");
            add("com.facebook.FacebookActivity");
            add("com.facebook.CustomTabMainActivity");
            add("com.facebook.CustomTabActivity");
            add("com.appboy.ui.AppboyWebViewActivity");
            add("com.appboy.ui.activities.AppboyFeedActivity");
            add("com.appboy.ui.activities.AppboyContentCardsActivity");
            add("com.appboy.push.AppboyNotificationRoutingActivity");
            add("com.applovin.adview.AppLovinInterstitialActivity");
            add("com.applovin.adview.AppLovinConfirmationActivity");
            add("com.google.android.gms.ads.AdActivity");
            add("com.amazon.device.ads.AdActivity");
            add("com.millennialmedia.internal.MMActivity");
            add("com.millennialmedia.internal.MMIntentWrapperActivity");
            add("com.unity3d.services.ads.adunit.AdUnitActivity");
            add("com.unity3d.services.ads.adunit.AdUnitSoftwareActivity");
            add("com.unity3d.services.ads.adunit.AdUnitTransparentActivity");
            add("com.unity3d.services.ads.adunit.AdUnitTransparentSoftwareActivity");
            add("com.smaato.soma.interstitial.InterstitialActivity");
            add("com.smaato.soma.ExpandedBannerActivity");
            add("com.smaato.soma.video.VASTAdActivity");
            add("com.vungle.warren.ui.VungleActivity");
            add("com.vungle.warren.ui.VungleFlexViewActivity");
            add("com.vungle.warren.ui.VungleWebViewActivity");
            add("com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivity");
            add("com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity");
            add("com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity");
            add("com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivityCore");
            add("com.mopub.mobileads.MoPubActivity");
            add("com.mopub.mobileads.MraidActivity");
            add("com.mopub.common.MoPubBrowser");
            add("com.mopub.mobileads.MraidVideoPlayerActivity");
            add("com.mopub.mobileads.RewardedMraidActivity");
            add("com.google.android.gms.common.api.GoogleApiActivity");
            add("com.mobfox.sdk.interstitialads.InterstitialActivity");
            add("com.mobfox.sdk.interstitial.InterstitialActivity");
        }
    };

    /**
     * Volatile so a thread calling getInstance sees the object fully assigned inside init's
     * synchronized block. It stays null until init runs.
     */
    private static volatile AdsOptimizer instance;

    private final OptimizerStub stub;
    private final ConfigProvider configProvider;
    private final OptimizerConsentManager consentManager;
    /**
     * Replays the latest value to each new subscriber, so code that subscribes after MoPub has
     * finished still receives true.
     */
    private final io.reactivex.subjects.BehaviorSubject<Boolean> initSubject = io.reactivex.subjects.BehaviorSubject.create();

    /**
     * Order matters: configProvider must be set before getGlobalConfig is used for the consent
     * manager and applyConfig. initMoPub is started with a listener that later calls
     * markInitialized on this object.
     */
    private AdsOptimizer(final Context app, String token, String adUnitId) {
        this.configProvider = new DefaultConfigProvider(app, SessionTracker.getInstance(), token, adUnitId);
        this.stub = OptimizerStub.getInstance(app);
        stub.initMoPub(new StubInitListener(this));
        this.consentManager = new OptimizerConsentManager(app, getGlobalConfig(), stub);
        // configure session's forced destroy activities
        subscribeToSessionEvents();

        // observe global config and update mopub depends on changes
        GlobalConfig config = getGlobalConfig();
        // Applies the current config once right away. Later it is re-applied only for updates
        // whose code is 100, delivered on the main thread.
        stub.applyConfig(config);
        config.observeUpdates()
                .filter(ConsentAcceptedPredicate.INSTANCE)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(integer -> {
                    stub.applyConfig(config);
                })
                .subscribe();
    }

    /**
     * Peels off only MutableContextWrapper layers, then returns the context if it is an Activity.
     * Otherwise it falls back to the session tracker's last activity, which may be null.
     */
    public static Activity getActivity(Context context) {
        while (context instanceof MutableContextWrapper) {
            context = ((MutableContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return SessionTracker.getInstance().getLastActivity();
    }

    /**
     * Only the first call does anything; later calls, including their listener, are ignored. The
     * objects built here get the application context rather than the caller's context.
     */
    public static void init(Context appCtx,
                            String token,
                            String unitId, AnalyticsListener listener) {
        synchronized (AdsOptimizer.class) {
            if (instance == null) {
                // Installs the logging handler for undelivered RxJava errors only when no handler
                // is set and the plugins are not locked down, so an existing handler is kept.
                if (!io.reactivex.plugins.RxJavaPlugins.isLockdown() && io.reactivex.plugins.RxJavaPlugins.getErrorHandler() == null) {
                    io.reactivex.plugins.RxJavaPlugins.setErrorHandler(ErrorLogConsumer.INSTANCE);
                }
                instance = new AdsOptimizer(appCtx.getApplicationContext(), token, unitId);
                AnalyticsTracker.setListener(listener);
            }
        }
    }

    static void logError(Throwable t) {
        AdsLog.logException("Optimizer", t.getMessage(), t);
    }

    /**
     * Unwraps every ContextWrapper layer, including Activity and Application, down to the base
     * context, then asks that context for the application context.
     */
    public static Context getApplicationContext(Context context) {
        while (context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context.getApplicationContext();
    }

    /**
     * Unboxes the code, so a null code throws NullPointerException.
     */
    static boolean isCode202(Integer code) {
        return code == 202;
    }

    public static AdsOptimizer getInstance() {
        return instance;
    }

    /**
     * Requires init to have run; before that getInstance returns null and this throws. Otherwise
     * it returns the config's location flag.
     */
    public static boolean isEnabled() {
        return getInstance().getGlobalConfig().isLocation();
    }

    /**
     * Session states must pass Code202Predicate, so only code 202 reaches ActivityCloseConsumer.
     * The returned subscription is never disposed.
     */
    private void subscribeToSessionEvents() {
        SessionTracker sessionTracker = SessionTracker.getInstance();
        sessionTracker.getStateObservable()
                .filter(Code202Predicate.INSTANCE)
                .doOnNext(new ActivityCloseConsumer(sessionTracker))
                .subscribe();
    }

    @Override
    public NativeConfigSettings getNativeConfig() {
        return configProvider.getNativeConfig();
    }

    /**
     * Sets the static level in AdsLog, so it affects logging for the whole process, not just this
     * instance.
     */
    public void setLogLevel(int logLevel) {
        AdsLog.setLogLevel(logLevel);
    }

    @Override
    public GlobalConfig getGlobalConfig() {
        return configProvider.getGlobalConfig();
    }

    @Override
    public BannerConfig getBannerConfig() {
        return configProvider.getBannerConfig();
    }

    @Override
    public InterConfigSettings getInterConfig() {
        return configProvider.getInterConfig();
    }

    public OptimizerConsentManager getConsentManager() {
        return consentManager;
    }

    public io.reactivex.Observable<Boolean> getInitialized() {
        return initSubject;
    }

    /**
     * False until markInitialized has emitted. The hasValue check avoids unboxing a null value.
     */
    public boolean isInitialized() {
        return initSubject.hasValue() && initSubject.getValue();
    }

    /**
     * Called through StubInitListener when MoPub reports that initialization finished. Each call
     * emits true again to current subscribers.
     */
    public void markInitialized() {
        initSubject.onNext(true);
    }
}
