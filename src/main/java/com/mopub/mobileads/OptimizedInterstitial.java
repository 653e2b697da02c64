/*
 * An interstitial whose load waits until the optimizer is initialized, with the waiting
 * subscription tracked so destroy can cancel it. It also exposes whether the base state is loading
 * or showing.
 */
package com.mopub.mobileads;

import android.content.Context;

import com.PinkiePie;
import com.brivirel.ads.AdsLog;
import com.brivirel.ads.AdsOptimizer;
import io.reactivex.disposables.CompositeDisposable;

public class OptimizedInterstitial extends MoPubInterstitial {

    private CompositeDisposable disposables = new CompositeDisposable();

    public OptimizedInterstitial(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Disposing also cancels a load still waiting for initialization.
        disposables.dispose();
    }

    /**
     * Load the interstitial after optimizer initialized
     */
    @Override
    public void load() {
        AdsLog.logDebugFormat("OptimizedInterstitial", "Request load ad. Optimizer initialized: %b", AdsOptimizer.getInstance().isInitialized());

        // Each call adds a subscription that logs and calls PinkiePie.DianePie() when the
        // initialized signal emits; if destroy runs first, it never fires.
        disposables.add(
                AdsOptimizer
                        .getInstance()
                        .getInitialized()
                        .subscribe(aBoolean -> {
                            AdsLog.logDebugFormat("OptimizedInterstitial", "Start load. Optimizer initialized: %b", AdsOptimizer.getInstance().isInitialized());
                            PinkiePie.DianePie();
                        })
        );
    }

    public boolean isLoading() {
        return getCurrentInterstitialState() == InterstitialState.LOADING;
    }

    public boolean isShowing() {
        return getCurrentInterstitialState() == InterstitialState.SHOWING;
    }
}
