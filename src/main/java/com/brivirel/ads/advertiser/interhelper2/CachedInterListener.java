/*
 * Listens for one show of a cached interstitial. Construction starts a 30-second main-thread timer
 * that re-caches an interstitial. Dismissal records the show, applies the cool-down interval,
 * detaches the listener from the manager and cancels the timer.
 */
package com.brivirel.ads.advertiser.interhelper2;

import com.brivirel.ads.advertiser.interhelper2.instant.InterstitialState;
import com.brivirel.android.ApplicationHolder;
import com.mopub.mobileads.DefaultInterstitialAdListener;
import com.mopub.mobileads.MoPubInterstitial;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CachedInterListener extends DefaultInterstitialAdListener {

    private final InterstitialState state;
    /**
     * Value handed to enableTemporaryInterval on dismissal; it is -1 when the show parameters gave
     * none or gave an unparsable value.
     */
    private final long customInterval;
    private final Disposable reloadDisposable;
    private final InterstitialManager manager;

    /**
     * The timer's doFinally runs reloadInterToCache both after the timer fires and when it is
     * disposed, so dismissal also triggers a re-cache attempt. loadInterToCache refuses while an
     * interstitial is ready or loading.
     */
    public CachedInterListener(InterstitialState interstitialState, long customInterval, InterstitialManager manager) {
        this.state = interstitialState;
        this.customInterval = customInterval;
        this.manager = manager;

        // Re-caches the interstitial after 30 seconds
        this.reloadDisposable = Single
                .timer(30L, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSuccess(timerValue -> InterHelper.getInstance().loadInterToCache(ApplicationHolder.INSTANCE.getApplication().getApplicationContext()))
                .doFinally(CacheLoadRunnable.INSTANCE)
                .subscribe();
    }

    static void reloadInterToCache() {
        InterHelper.getInstance().loadInterToCache(ApplicationHolder.INSTANCE.getApplication().getApplicationContext());
    }


    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        super.onInterstitialDismissed(interstitial);

        // Inter restrictions logic
        state.markLastShown("type_inter");
        state.enableTemporaryInterval("type_inter", customInterval);

        // removing listener, timer disposed
        manager.removeListener(this);
        reloadDisposable.dispose();
    }
}
