/*
 * Decides when full-screen ads may be requested and shown, around one shared InterstitialState and
 * one InterstitialManager for the cached ad. Session events from SessionTracker reset the state
 * and start a caching timer that loads an interstitial. Shows go through showCachedInter, which
 * posts the display to the main thread and attaches a CachedInterListener to re-cache and apply a
 * cool-down. Local broadcasts from the no-creative flow set and clear a pending flag that blocks
 * showFullscreenAd, and config updates switch the Appboy SDK. initialize() must run before
 * getInstance() returns anything but null.
 */
package com.brivirel.ads.advertiser.interhelper2;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.ads.config.inter.InterConfigSettings;
import com.brivirel.ads.AdsOptimizer;
import com.brivirel.ads.advertiser.interhelper2.instant.InstantInterLoader;
import com.brivirel.ads.advertiser.interhelper2.instant.InterstitialState;
import com.brivirel.android.BrivirelSdk;
import com.brivirel.android.ApplicationHolder;
import com.brivirel.android.event.AppEvent;
import com.brivirel.android.event.braze.CustomBrazeEvent;
import com.brivirel.android.sessiontracker.SessionTracker;
import com.brivirel.braze.BrazeManager;
import com.brivirel.braze.nocreative.NoCreative;
import com.brivirel.braze.nocreative.NoCreativeAdController;
import com.brivirel.braze.nocreative.NoCreativeAdListener;
import com.brivirel.braze.nocreative.NoCreativeListener;
import com.mopub.mobileads.DefaultInterstitialAdListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

@SuppressLint("CheckResult")
@Keep
public class InterHelper implements NoCreativeAdController {

    /**
     * Main-looper handler; showCachedInter posts the actual display here so it runs on the UI
     * thread after the lock is released.
     */
    private final Handler uiHandler;
    private final InterConfigSettings mInterConfig;
    private final InterstitialState mState;
    private final InstantInterLoader instantInterLoader;
    private final InterstitialManager mCachedInterManager;

    /**
     * Set by disableForCurrentSession before a session starts, so that session event 101 can
     * reapply the disable after resetting state; cleared once used.
     */
    private boolean mWasDisabledProperly;

    /**
     * Caching timer started on event 101 and disposed on event 202; null until the first 101
     * arrives.
     */
    private Disposable cacheInterOnStartDisposable;
    private static InterHelper sInstance;
    /**
     * Callback stored by showSubsNoCreative. It is called once on the next no-creative impression
     * broadcast and then cleared.
     */
    private NoCreativeAdListener noCreativeToInterCallback;

    /**
     * Fields are assigned before the subscriptions, so an event delivered during subscribe finds
     * the state, config and manager already set. mState must exist before InstantInterLoader,
     * which receives it.
     */
    private InterHelper() {
        uiHandler = new Handler(Looper.getMainLooper());

        mState = new InterstitialState();
        instantInterLoader = new InstantInterLoader(mState);

        mInterConfig = AdsOptimizer.getInstance().getInterConfig();

        mCachedInterManager = new InterstitialManager();


        SessionTracker.getInstance().getStateObservable().subscribe(new SessionEventConsumer(this));

        initInterListener();
        initNoCreativeImpressionListener();

        // Only updates with code 100 that arrive while Braze is initialized reach setAppboyState.
        mInterConfig.observeUpdates()
                .filter(BrazeReadyPredicate.INSTANCE)
                .subscribe(new AppboyStateConsumer(this));
    }

    /**
     * Static bridge so that SessionEventConsumer can reach the private onSessionEvent.
     */
    public static void handleSessionEvent(InterHelper helper, int event) {
        helper.onSessionEvent(event);
    }

    /**
     * The timer tick is ignored. This needs initialize() to have run, since getInstance() is null
     * otherwise.
     */
    static void loadInterToCacheFromTimer(Long aLong) {
        getInstance().loadInterToCache(ApplicationHolder.INSTANCE.getApplication().getApplicationContext());
    }

    /**
     * Example: code 100 with brazeInitialized TRUE gives true, and 100 with that value null or
     * FALSE gives false. A null code throws on unboxing.
     */
    static boolean isBrazeReadyCode(Integer code) {
        return 100 == code && Boolean.TRUE.equals(BrivirelSdk.brazeInitialized.getValue());
    }

    /**
     * Reads time_next_appmessage as a long. Example: {time_next_appmessage=45} gives 45. An empty
     * or missing value, or a null map, gives -1, and "abc" logs a warning and gives -1.
     */
    public static long getCustomInterval(Map<String, String> extras) {
        if (extras != null) {
            final String appMessageDelayInterval = extras.get("time_next_appmessage");
            if (!TextUtils.isEmpty(appMessageDelayInterval)) {
                try {
                    return Long.parseLong(appMessageDelayInterval);
                } catch (NumberFormatException e) {
                    timber.log.Timber.w(e);
                }
            }
        }
        return -1;
    }

    public static InterHelper getInstance() {
        return sInstance;
    }

    private void initInterListener() {
        // Registered once for the helper's lifetime. Failures other than NO_FILL and NO_CONNECTION
        // schedule a reload one second later on the main thread; those two get no retry here.
        mCachedInterManager.addListener(new DefaultInterstitialAdListener() {
            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                if (errorCode != MoPubErrorCode.NO_FILL && errorCode != MoPubErrorCode.NO_CONNECTION) {
                    io.reactivex.Completable.timer(1L, TimeUnit.SECONDS)
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new InterCacheRunnable(mCachedInterManager));
                }
            }
        });
    }

    /**
     * Listens for local broadcasts from the no-creative flow; nothing is registered when the
     * application context is null.
     */
    private void initNoCreativeImpressionListener() {
        // Inter restrictions logic
        Context context = ApplicationHolder.INSTANCE.getApplication().getApplicationContext();
        if (context != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.brivirel.braze.nocreative.ACTION_NC_CLOSE");
            intentFilter.addAction("com.brivirel.braze.nocreative.ACTION_NC_IMPRESSION");

            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(final Context context, final Intent intent) {
                    final String action = intent.getAction();
                    // On close, the pending flag is cleared so showFullscreenAd is allowed again.
                    // The deeplink show is recorded and its temporary interval starts from the
                    // creative's extras, or -1 when they give none.
                    if ("com.brivirel.braze.nocreative.ACTION_NC_CLOSE".equals(action)) {
                        mState.setPendingFlag(false);
                        mState.markLastShown("type_deeplink");
                        NoCreative noCreative = intent.getParcelableExtra("extra_no_creative");
                        if (noCreative != null) {
                            final long customInterval = getCustomInterval(noCreative.getExtras());
                            mState.enableTemporaryInterval("type_deeplink", customInterval);
                        }
                    } else if ("com.brivirel.braze.nocreative.ACTION_NC_IMPRESSION".equals(action)) {
                        // On impression, the stored callback is released once. Then the pending
                        // flag is set, which makes showFullscreenAd skip events while inters are
                        // enabled.
                        if (noCreativeToInterCallback != null) {
                            noCreativeToInterCallback.onShown();
                            noCreativeToInterCallback = null;
                        }
                        mState.setPendingFlag(true);
                    }
                }
            }, intentFilter);
        }
    }

    /**
     * Locked on the class so that concurrent first calls build only one instance; later calls do
     * nothing.
     */
    public static void initialize() {
        synchronized (InterHelper.class) {
            if (sInstance == null) {
                sInstance = new InterHelper();
            }
        }
    }


    /**
     * Codes other than 101, 200, 201 and 202 are ignored. 101 resets state for a new session and
     * starts a timer of getCachingDelay() seconds that ends in loadInterToCache. 200 and 202 mark
     * the session inactive, and 201 marks it active again.
     */
    private void onSessionEvent(int event) {

        switch (event) {
            case 101:
                mState.reset();
                mState.setActiveUserSession(true);
                // Reapplied after reset() so that a disable requested before the session holds for
                // it. The flag is consumed, so a later 101 does not repeat it.
                if (mWasDisabledProperly) {
                    InterHelperLogger.debug("restore [disable] for current session");
                    mState.setDisabledForSession(true);
                    mWasDisabledProperly = false;
                }

                // Re-caching logic (caching timer)
                cacheInterOnStartDisposable = Single
                        .timer(mInterConfig.getCachingDelay(), TimeUnit.SECONDS)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSuccess(CacheTimerConsumer.INSTANCE)
                        .subscribe();
                break;
            case 200:
                mState.setActiveUserSession(false);
                break;
            case 201:
                mState.setActiveUserSession(true);
                break;
            case 202:
                mState.setActiveUserSession(false);
                // Cancels a pending caching timer so that no load starts after the session ends.
                cacheInterOnStartDisposable.dispose();
                break;
        }
    }

    /**
     * Checks run in this order under the helper's lock: config enabled, cached ad ready, show
     * permitted, not paused with an active session, not premium. A true result means the display
     * was queued on the UI thread, not that it appeared.
     */
    private boolean showCachedInter() {
        synchronized (this) {
            if (mState.isEnabled2()) {
                if (!mCachedInterManager.isReady()) {
                    InterHelperLogger.debug("can't show cached inter: not ready");
                    return false;
                }

                if (!mState.isShowPermitted()) {
                    InterHelperLogger.debug("can't show cached inter: isShowPermittedByIntervalOrCount is false");
                    InterHelperLogger.logState(mState);
                    return false;
                }

                if (mState.isPaused() || !mState.isActiveUserSession()) {
                    InterHelperLogger.debug("can't show cached inter: inters are paused");
                    return false;
                }

                if (mState.isPremium()) {
                    InterHelperLogger.debug("can't show cached inter: state is premium");
                    return false;
                }

                // Posted rather than called, so the display runs on the main thread outside the
                // lock.
                uiHandler.post(mCachedInterManager::showInterstitial);
                return true;
            } else {
                InterHelperLogger.debug("can't show cached inter: disabled by config");
                return false;
            }
        }
    }

    /**
     * The Integer is not read; the SDK is enabled or disabled from the current config's isEnabled.
     */
    public void setAppboyState(Integer integer) {
        Context context = ApplicationHolder.INSTANCE.getApplication().getApplicationContext();
        if (mInterConfig.isEnabled()) {
            com.appboy.Appboy.enableSdk(context);
        } else {
            com.appboy.Appboy.disableSdk(context);
        }
    }

    public void addCachedInterstitialListener(MoPubInterstitial.InterstitialAdListener listener) {
        mCachedInterManager.addListener(listener);
    }

    /**
     * Disables inters only for current session, it won't save between sessions.
     * Use it in Application.onCreate() only.
     * Cant use if session is started
     */
    public void disableForCurrentSession() {
        // Once the user is present the session has started, and the request is only logged.
        // Otherwise both the current flag and the restore flag for event 101 are set.
        if (SessionTracker.getInstance().isUserPresent()) {
            InterHelperLogger.debug("you should [disable] InterHelper before Session start");
        } else {
            InterHelperLogger.debug("[disable] for current session");
            mWasDisabledProperly = true;
            mState.setDisabledForSession(true);
        }
    }

    @Override
    public void incrementStats(String eventType) {
        mState.markLastShown(eventType);
    }

    /**
     * Returns information whether cached inter is ready to display
     *
     * @return true - inter is ready, false - not ready
     */
    public boolean isCachedInterReady() {
        return mCachedInterManager != null && mCachedInterManager.isReady();
    }

    @Override
    public void loadAndShowInter(NoCreativeAdListener listener, Map<String, String> params) {
        instantInterLoader.scheduleLoad(listener, params);
    }


    /**
     * Caches interstitial
     *
     * @param context the context of application
     */
    boolean loadInterToCache(Context context) {
        // Guards run in order, and each refusal returns false: disabled by config, no cached ad
        // unit key, disabled for the session, show count reached, premium.
        if (!mState.isEnabled2()) {
            InterHelperLogger.debug("can't prepare interstitial because disabled by config");
            return false;
        }

        String adUnit = null;

        // adUnit starts out null, so the key always comes from the config's cached key.
        if (TextUtils.isEmpty(adUnit)) {
            adUnit = mInterConfig.getCachedKey();
            if (adUnit == null) {
                InterHelperLogger.debug("can't prepare interstitial because adUnit not exists");
                return false;
            }
        }

        if (mState.isDisabledForSession()) {
            InterHelperLogger.debug("can't prepare interstitial because it disabled for current session");
            InterHelperLogger.logState(mState);
            return false;
        }

        if (mState.isShowCountReached()) {
            InterHelperLogger.debug( "can't prepare interstitial because reached the maximum show times");
            InterHelperLogger.logState(mState);
            return false;
        }

        if (mState.isPremium()) {
            InterHelperLogger.debug( "can't prepare interstitial because state is premium");
            InterHelperLogger.logState(mState);
            return false;
        }

        // Returns true only when no ad is ready or loading and loadInterstitial accepted the
        // request. Repeated calls from timers therefore start no second load while one is ready or
        // loading.
        return !mCachedInterManager.isReady()
                && !mCachedInterManager.isLoading()
                && mCachedInterManager.loadInterstitial(context.getApplicationContext(), adUnit);
    }

    public void pause() {
        InterHelperLogger.debug("[pause]");
        mState.setPaused(true);
    }

    public void removeCachedInterstitialListener(MoPubInterstitial.InterstitialAdListener listener) {
        mCachedInterManager.removeListener(listener);
    }

    public void resume() {
        InterHelperLogger.debug("[resume]");
        mState.setPaused(false);
    }

    public void setPremium(boolean premium) {
        mState.setPremium(premium);
    }

    /**
     * Deeplink and regular events skip the isShowPermitted check and may bypass premium when
     * params hold premium_restriction=off. Example: enabled, not paused, not disabled, premium,
     * params {premium_restriction=off}: type_regular gives true, while any other type gives false.
     * A null eventType throws in the switch.
     */
    @Override
    public boolean shouldShowFullscreenAd(String eventType, Map<String, String> params) {

        final boolean isEnabled = mState.isEnabled2();
        boolean shouldShow = false;

        final boolean disabledForCurrentSession = mState.isDisabledForSession();
        final boolean statePremium = mState.isPremium();

        switch (eventType) {
            case "type_deeplink":
            case "type_regular":
                boolean overridePremium = false;

                if (params != null) {
                    final String premiumRestriction = params.get("premium_restriction");
                    overridePremium = "off".equals(premiumRestriction);
                    InterHelperLogger.debug("overridePremium is %b", overridePremium);
                }

                shouldShow = isEnabled && !mState.isPaused()
                        && !disabledForCurrentSession
                        && (overridePremium || !statePremium);
                break;
            default:
                shouldShow = isEnabled && !statePremium && !mState.isPaused()
                        && !disabledForCurrentSession && mState.isShowPermitted();
                break;
        }

        InterHelperLogger.debug(
                "shouldShowFullscreenAd for type %s is %b because of enabled=%b, " +
                        "disabledForCurrentSession=%b, statePaused=%b, statePremium=%b",
                eventType,
                shouldShow,
                isEnabled,
                disabledForCurrentSession,
                mState.isPaused(),
                statePremium
        );

        return shouldShow;
    }

    /**
     * Bookkeeping happens only for a queued show: the show count goes up and a CachedInterListener
     * handles dismissal. onShown is called right away, before the posted display runs, and
     * listener must be non-null.
     */
    @Override
    public void showCachedInter(NoCreativeAdListener listener, Map<String, String> configParams) {
        boolean showCachedInter = showCachedInter();
        InterHelperLogger.debug("trigger showCachedInter, showCachedInter=%b", showCachedInter);
        if (showCachedInter) {
            mState.incrementInterShowTimes();
            mCachedInterManager.addListener(new CachedInterListener(mState, InterHelper.getCustomInterval(configParams), mCachedInterManager));
            listener.onShown();
        } else {
            listener.onFallback();
        }
    }

    /**
     * Delegates with no extras; the lock is reentrant, so taking it again in the two-argument form
     * does not block.
     */
    public void showFullscreenAd(String eventType) {
        synchronized (this) {
            showFullscreenAd(eventType, null);
        }
    }

    /**
     * Only a pending no-creative with inters enabled blocks the event; the disabled, paused and
     * premium states are logged but not checked here. Otherwise, when Braze is initialized, the
     * event is logged as a custom Braze event.
     */
    public void showFullscreenAd(String eventType, Bundle extras) {
        synchronized (this) {
            boolean isEnabled = mState.isEnabled2();
            boolean disabledForCurrentSession = mState.isDisabledForSession();
            boolean statePaused = mState.isPaused();
            boolean statePremium = mState.isPremium();
            boolean noCreativeShownButNotClosed = mState.isPendingFlag();

            InterHelperLogger.debug(
                    "try showFullscreenAd for spot %s, enabled=%b, " +
                            "disabledForCurrentSession=%b, statePaused=%b, statePremium=%b, " +
                            "noCreativeShownButNotClosed=%b",
                    eventType, isEnabled, disabledForCurrentSession, statePaused, statePremium, noCreativeShownButNotClosed
            );

            if (noCreativeShownButNotClosed && isEnabled) {
                InterHelperLogger.debug("can't process [event = %s] because of current state", eventType);
                InterHelperLogger.logState(mState);
            } else if  (BrivirelSdk.brazeInitialized.getValue().booleanValue()) {
                AppEvent event = new CustomBrazeEvent(eventType);
                if (extras != null) {
                    // Each non-null extra is attached as its toString(); null values are skipped.
                    for (String key : extras.keySet()) {
                        Object obj = extras.get(key);
                        if (obj != null) {
                            event.attach(key, obj.toString());
                        }
                    }
                }
                BrivirelSdk.logEvent(event);
            }
        }
    }

    /**
     * Each refusal returns without calling the callback. On success the no-creative event fires
     * and the callback is stored for the impression broadcast, replacing any callback stored
     * earlier.
     */
    @Override
    public void showSubsNoCreative(NoCreativeAdListener callback, NoCreative noCreative) {
        NoCreativeListener noCreativeListener = BrazeManager.getInstance().getNoCreativeManager();
        if (noCreativeListener == null) {
            return;
        }

        if (!mState.isEnabled2()) {
            InterHelperLogger.debug("can't show SubsNoCreative: inters are disabled by config");
            return;
        }

        if (mState.isPaused() || !mState.isActiveUserSession()) {
            InterHelperLogger.debug("can't show SubsNoCreative: inters are paused");
            return;
        }

        noCreativeListener.onNoCreativeEvent(noCreative);
        noCreativeToInterCallback = callback;
    }
}
