/*
 * Keeps at most one lazily created OptimizedInterstitial, starts its loading and showing through
 * PinkiePie calls, and relays the five ad callbacks to a copy-on-write set of registered
 * listeners. After each load, a delayed handler message with code 123 is scheduled to destroy the
 * ad after interval. A show cancels that message, so an ad on screen is not destroyed by the
 * timer. The constructor subscribes a consumer to filtered session state changes, and onTimeout
 * force-dismisses an ad that is currently showing.
 */
package com.brivirel.ads.advertiser.interhelper2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.PinkiePie;
import com.ads.config.inter.InterConfigSettings;
import com.brivirel.ads.AdsOptimizer;
import com.brivirel.android.sessiontracker.SessionTracker;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener;
import com.mopub.mobileads.OptimizedInterstitial;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

/**
 * Manage inter show and load events
 * Handler destroys inter with delay after load event
 */
public class InterstitialManager implements Handler.Callback, InterstitialAdListener {
    /**
     * One hour, 3,600,000 ms; the default lifetime of a loaded but unshown ad before the handler
     * destroys it.
     */
    public static final long hourInMillis = TimeUnit.HOURS.toMillis(1);
    @Nullable
    protected OptimizedInterstitial interstitial;
    /**
     * interstitial destroy timeout
     */
    private long interval = hourInMillis;
    /**
     * Built with this manager as its callback and no explicit looper, so it binds to the
     * constructing thread's looper (Android throws if that thread has none) and handleMessage runs
     * on that thread.
     */
    private Handler handler = new Handler(this);
    private final InterConfigSettings config;

    /**
     * Copy-on-write, so each callback iterates over a snapshot: a listener may add or remove
     * listeners while being notified without breaking the loop, and registering the same listener
     * twice has no effect.
     */
    private Set<InterstitialAdListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Subscribes to session state events that pass CacheAllowedPredicate; the returned
     * subscription is not kept here, so this class never disposes it.
     */
    public InterstitialManager() {
        //noinspection ResultOfMethodCallIgnored
        SessionTracker.getInstance()
                      .getStateObservable()
                      .filter(CacheAllowedPredicate.INSTANCE)
                      .doOnNext(new CacheManagerConsumer(this))
                      .subscribe();
        // Captured once; isEnabled asks this same object on every call.
        this.config = AdsOptimizer.getInstance().getInterConfig();
    }

    private void cancelMessage(int what) {
        handler.removeMessages(what);
    }

    /**
     * Removing first keeps at most one pending message per code, so a second load within the hour
     * restarts the countdown instead of queuing a second destroy.
     */
    private void scheduleMessage(int what, long delay) {
        cancelMessage(what);
        handler.sendEmptyMessageDelayed(what, delay);
    }

    /**
     * session state code that triggers dismissing of a showing interstitial
     */
    static boolean isCode202(Integer i) {
        // Compares after unboxing; true only for the value 202.
        return i == 202;
    }


    /**
     * Acts only on an ad currently on screen; an idle or loading ad is left to the destroy timer.
     */
    private void dismissShowing() {
        if (interstitial != null && interstitial.isShowing()) {
            InterHelperLogger.debug("[InterstitialManager] destroy showing Interstitial");
            OptimizedInterstitial temp = interstitial;
            // The field is cleared before callbacks run, so listeners reacting to the dismissal
            // see no current ad and the next loadInterstitial builds a fresh one.
            this.interstitial = null;
            // The ad's listener is detached and the dismissal is reported to the registered
            // listeners directly, then the ad is destroyed.
            temp.setInterstitialAdListener(null);
            onInterstitialDismissed(temp);
            temp.destroy();
        }
    }

    /**
     * Destroy interstitial
     */
    protected void destroyInterstitial() {
        // Returns quietly when there is nothing to destroy, e.g. when the delayed message fires
        // after dismissShowing already cleared the field.
        if (interstitial == null) {
            return;
        }
        InterHelperLogger.debug("[InterstitialManager] destroy Interstitial");

        // Listener is detached before destroy and the field cleared after, leaving the manager
        // ready for a new loadInterstitial.
        interstitial.setInterstitialAdListener(null);
        interstitial.destroy();
        interstitial = null;
    }

    public void addListener(InterstitialAdListener listener) {
        listeners.add(listener);
    }

    /**
     * The Integer argument is ignored; any call dismisses an on-screen ad.
     */
    public void onTimeout(Integer i) {
        dismissShowing();
    }

    /**
     * Returns true only when a load was started; false when config disables inters, when adUnit is
     * null, or when the current ad is already ready. The ad is created once and reused, so a later
     * call with a different adUnit keeps the first unit.
     */
    public boolean loadInterstitial(Context context, String adUnit) {
        if (!isEnabled()) {
            InterHelperLogger.debug("[InterstitialManager] disabled by config");
            return false;
        }
        if (adUnit == null) {
            InterHelperLogger.debug("[InterstitialManager] adUnit empty");
            return false;
        }

        if (interstitial == null) {
            interstitial = new OptimizedInterstitial(context, adUnit);
            interstitial.setInterstitialAdListener(this);
        }

        if (!interstitial.isReady()) {
            InterHelperLogger.debug("[InterstitialManager] load Interstitial");
            PinkiePie.DianePie();
            return true;
        }
        return false;
    }

    public void removeListener(InterstitialAdListener listener) {
        listeners.remove(listener);
    }

    public boolean isEnabled() {
        boolean enabled = config.isEnabled();
        InterHelperLogger.debug("[InterstitialManager] isEnabled=%s", enabled);
        return enabled;
    }

    public boolean isLoading() {
        boolean loading = interstitial != null && interstitial.isLoading();
        InterHelperLogger.debug("[InterstitialManager] isLoading=%s", loading);
        return loading;
    }

    public boolean isReady() {
        boolean ready = interstitial != null && interstitial.isReady();
        InterHelperLogger.debug("[InterstitialManager] isReady=%s", ready);
        return ready;
    }

    /**
     * Does nothing until loadInterstitial has created an ad; unlike loadInterstitial it checks
     * neither config nor readiness.
     */
    public void reloadInterstitial() {
        if (interstitial != null) {
            InterHelperLogger.debug("[InterstitialManager] reload Interstitial");
            PinkiePie.DianePie();
        }
    }

    /**
     * Readiness goes through isReady, which also logs the result.
     */
    public void showInterstitial() {
        if (isReady()) {
            InterHelperLogger.debug("[InterstitialManager] show Interstitial");
            PinkiePie.DianePieNull();
        } else {
            InterHelperLogger.debug("[InterstitialManager] can't show Interstitial");
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Handler.Callback
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Only code 123, the destroy scheduled after a load, is acted on; every message is
        // reported as handled by returning true.
        switch (msg.what) {
            // destroy message
            case 123:
                destroyInterstitial();
        }
        return true;
    }

    ///////////////////////////////////////////////////////////////////////////
    // listener
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        InterHelperLogger.debug("[InterstitialManager] interstitial clicked");
        if (listeners != null) {
            for (InterstitialAdListener listener : listeners) {
                listener.onInterstitialClicked(interstitial);
            }
        }
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        InterHelperLogger.debug("[InterstitialManager] interstitial dismissed");
        if (listeners != null) {
            for (InterstitialAdListener listener : listeners) {
                listener.onInterstitialDismissed(interstitial);
            }
        }
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        InterHelperLogger.debug("[InterstitialManager] interstitial failed");
        if (listeners != null) {
            for (InterstitialAdListener listener : listeners) {
                listener.onInterstitialFailed(interstitial, errorCode);
            }
        }
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        InterHelperLogger.debug("[InterstitialManager] intestitial loaded");
        if (listeners != null) {
            for (InterstitialAdListener listener : listeners) {
                listener.onInterstitialLoaded(interstitial);
            }
        }
        // The destroy countdown starts after listeners are notified; if the ad is not shown within
        // interval it is destroyed and must be loaded again.
        scheduleMessage(123, interval);
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        InterHelperLogger.debug("[InterstitialManager] interstitial shown");
        // Cancelling here keeps a displayed ad from being destroyed by the timer; nothing
        // reschedules the destroy until the next load.
        cancelMessage(123);
        if (listeners != null) {
            for (InterstitialAdListener listener : listeners) {
                listener.onInterstitialShown(interstitial);
            }
        }
    }
}
