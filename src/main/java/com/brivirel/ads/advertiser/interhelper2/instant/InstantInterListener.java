/*
 * Handles one instantly requested interstitial. On load it shows the ad only if config, interval
 * and count limits, pause, session and premium checks all pass. On show or failure it clears the
 * loader's handler, which cancels the pending five-second LoadTimeoutRunnable, and reports onShown
 * to the no-creative listener. On dismiss it records the show time and applies a custom interval
 * taken from params, after incrementInterShowTimes on show has already cleared older temporary
 * intervals.
 */
package com.brivirel.ads.advertiser.interhelper2.instant;

import android.os.Handler;

import com.PinkiePie;
import com.brivirel.ads.advertiser.interhelper2.InterHelper;
import com.brivirel.ads.advertiser.interhelper2.InterHelperLogger;
import com.brivirel.braze.nocreative.NoCreativeAdListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener;

import java.util.Map;

class InstantInterListener implements InterstitialAdListener {

    private final InterstitialState state;
    /**
     * Not final: cleared on dismiss so later callbacks from the same ad do not reach the caller.
     */
    private NoCreativeAdListener listener;
    private final Map<String, String> params;
    private final Handler handler;

    InstantInterListener(final InterstitialState state,
                         final NoCreativeAdListener listener,
                         final Map<String, String> params,
                         final Handler handler) {
        this.state = state;
        this.listener = listener;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        InterHelperLogger.debug("instant inter clicked");
        // Read into a local once so the null check and the call see the same value.
        final NoCreativeAdListener listener = this.listener;
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        this.listener = null;
        //update inter showed time
        state.markLastShown("type_inter");
        // Order matters: the show already cleared temporary intervals, so the custom interval set
        // here governs only the wait before the next show; it is treated as seconds, and a
        // non-positive value leaves the config default in force.
        state.enableTemporaryInterval("type_inter", InterHelper.getCustomInterval(params));

        if (interstitial != null) {
            interstitial.setInterstitialAdListener(null);
        }
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        InterHelperLogger.warn("instant inter failed to load");
        // Cancels the pending load timeout, so onLoadTimeout will not also report for this
        // attempt.
        handler.removeCallbacksAndMessages(null);

        final NoCreativeAdListener listener = this.listener;
        if (listener != null) {
            // Failure is reported through onShown, the same signal as a successful show and a
            // timeout, so the caller continues either way.
            listener.onShown();
        }
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        // Each gate below only returns: the ad stays loaded, the handler is not cleared, and the
        // pending timeout later destroys it and calls onShown.
        if (!state.isEnabled2()) {
            InterHelperLogger.debug("can't show instant inter: inters are disabled by config");
            return;
        }

        if (!state.isShowPermitted()) {
            InterHelperLogger.debug("can't show instant inter: isShowPermittedByIntervalOrCount is false");
            InterHelperLogger.logState(state);

            return;
        }

        if (state.isPaused() || !state.isActiveUserSession()) {
            InterHelperLogger.debug("can't show instant inter: inters are paused");
            return;
        }

        if (state.isPremium()) {
            InterHelperLogger.debug("can't show instant inter: state is premium");
            return;
        }

        if (interstitial.isReady()) {
            PinkiePie.DianePieNull();
        }
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        InterHelperLogger.debug("instant inter showed");
        final NoCreativeAdListener listener = this.listener;
        if (listener != null) {
            listener.onShown();
        }
        // Incrementing also clears the tracker's temporary intervals; the handler is cleared last
        // to cancel the timeout.
        state.incrementInterShowTimes();
        handler.removeCallbacksAndMessages(null);
    }
}
