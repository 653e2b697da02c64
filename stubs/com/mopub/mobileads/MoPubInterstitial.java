// Stand-in for MoPub's MoPubInterstitial (com.mopub.mobileads): never ready. load() ends in
// onInterstitialFailed(NO_FILL), posted on the main looper, unless destroyed or without a listener.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MoPubInterstitial {

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    public enum InterstitialState {
        IDLE, LOADING, SHOWING, DESTROYED
    }

    private InterstitialState state = InterstitialState.IDLE;
    private InterstitialAdListener listener;

    /**
     * Both arguments are ignored in this stub.
     */
    public MoPubInterstitial(Context context, String adUnitId) {
    }

    public void load() {
        if (state == InterstitialState.DESTROYED) {
            return;
        }
        // Ends in NO_FILL on a later main-looper pass, where MoPub would request an ad and could
        // call onInterstitialLoaded.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                InterstitialAdListener current = listener;
                if (state != InterstitialState.DESTROYED && current != null) {
                    current.onInterstitialFailed(MoPubInterstitial.this, MoPubErrorCode.NO_FILL);
                }
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public void destroy() {
        state = InterstitialState.DESTROYED;
        listener = null;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    // IDLE until destroy(), then DESTROYED.
    public InterstitialState getCurrentInterstitialState() {
        return state;
    }
}
