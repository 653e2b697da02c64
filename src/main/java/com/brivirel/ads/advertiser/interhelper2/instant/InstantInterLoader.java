/*
 * Runs one no-creative instant interstitial request on the main looper: scheduleLoad posts a
 * LoadRunnable at once and a LoadTimeoutRunnable five seconds later on the same handler. load
 * checks the ad unit key and the session, show-limit and premium state, then builds a fresh
 * OptimizedInterstitial wired to an InstantInterListener that shares this handler and state. A
 * show, a failure or the timeout, whichever comes first, clears the handler and calls the
 * listener's onShown.
 */
package com.brivirel.ads.advertiser.interhelper2.instant;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.PinkiePie;
import com.brivirel.ads.AdsOptimizer;
import com.brivirel.ads.advertiser.interhelper2.InterHelperLogger;
import com.brivirel.android.ApplicationHolder;
import com.brivirel.braze.nocreative.NoCreativeAdListener;
import com.mopub.mobileads.OptimizedInterstitial;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class InstantInterLoader {

    private OptimizedInterstitial interstitial;
    /**
     * Main looper, so both runnables run on the UI thread whatever the caller's thread;
     * removeCallbacksAndMessages(null) removes every post on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final InterstitialState state;

    public InstantInterLoader(InterstitialState state) {
        this.state = state;
    }

    /**
     * Runs from LoadTimeoutRunnable 5 s after scheduling; destroys any ad still pending, drops
     * remaining posts and releases the caller with onShown.
     */
    public void onLoadTimeout(final NoCreativeAdListener listener) {
        InterHelperLogger.warn("instant inter loading timeout is out!");
        if (interstitial != null) {
            interstitial.destroy();
        }
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            listener.onShown();
        }
    }

    public void load(final NoCreativeAdListener listener, final Map params) {
        InterHelperLogger.debug("request No Creative instant inter");

        Application application = ApplicationHolder.instance.getApplication();
        String key = AdsOptimizer.getInstance().getInterConfig().getKey();
        // Each early return leaves the 5 s timeout posted, so the caller still receives onShown
        // when it fires.
        if (key == null) {
            InterHelperLogger.debug("can't prepare interstitial because ad unit not exists");
            return;
        }

        if (state.isDisabledForSession()) {
            InterHelperLogger.debug("can't prepare interstitial because it disabled for current session");
            InterHelperLogger.logState(state);
            return;
        }

        if (!state.isShowPermitted()) {
            InterHelperLogger.debug("can't prepare interstitial because reached the maximum show times");
            InterHelperLogger.logState(state);
            return;
        }

        if (state.isPremium()) {
            InterHelperLogger.debug("can't prepare interstitial because state is premium");
            InterHelperLogger.logState(state);
            return;
        }

        interstitial = new OptimizedInterstitial(application, key);
        // The listener gets this loader's handler so it can cancel the timeout on show or failure.
        InstantInterListener interListener = new InstantInterListener(state, listener, params, handler);
        interstitial.setInterstitialAdListener(interListener);
        InterHelperLogger.debug("[InterstitialManager] load Interstitial");
        PinkiePie.DianePie();
    }

    public boolean isLoading() {
        return interstitial != null && interstitial.isLoading();
    }

    public void scheduleLoad(final NoCreativeAdListener listener, final Map<String, String> params) {
        // Skips while the latest ad is loading, so overlapping requests do not stack load and
        // timeout posts.
        if (isLoading()) {
            return;
        }
        handler.post(new LoadRunnable(this, listener, params));
        // The 5,000 ms timeout counts from scheduling, not from when load runs.
        handler.postDelayed(new LoadTimeoutRunnable(this, listener), TimeUnit.SECONDS.toMillis(5));
    }

}
