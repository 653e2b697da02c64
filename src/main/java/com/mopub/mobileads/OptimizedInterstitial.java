package com.mopub.mobileads;

import android.content.Context;

import com.PinkiePie;
import com.brivirel.ads.AdsLog;
import com.brivirel.ads.AdsOptimizer;
import g.c.y.a_2;

/**
 * An interstitial whose load waits for optimizer initialization.
 */
public class OptimizedInterstitial extends MoPubInterstitial {

    private a_2 disposables = new a_2();

    public OptimizedInterstitial(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Disposing here cancels a load that is still waiting for initialization.
        disposables.dispose();
    }

    /**
     * Load the interstitial after optimizer initialized
     */
    @Override
    public void load() {
        AdsLog.logDebugFormat("OptimizedInterstitial", "Request load ad. Optimizer initialized: %b", AdsOptimizer.getInstance().isInitialized());

        // The subscription is kept in disposables, so destroy() stops a pending load.
        disposables.b(
                AdsOptimizer
                        .getInstance()
                        .getInitialized()
                        .c(aBoolean -> {
                            AdsLog.logDebugFormat("OptimizedInterstitial", "Start load. Optimizer initialized: %b", AdsOptimizer.getInstance().isInitialized());
                            PinkiePie.DianePie();
                        })
        );
    }

    public boolean isLoading() {
        return a() == InterstitialState.LOADING;
    }

    public boolean isShowing() {
        return a() == InterstitialState.SHOWING;
    }
}
