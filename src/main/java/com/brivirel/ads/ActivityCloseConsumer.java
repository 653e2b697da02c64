/*
 * Reacts to a session state event by finishing the last tracked activity if its class is a known
 * ad-network activity. It then schedules closing any showing rewarded ad on the main thread.
 */
package com.brivirel.ads;

import android.app.Activity;

import com.brivirel.android.sessiontracker.SessionTracker;

import java.util.concurrent.TimeUnit;

public final class ActivityCloseConsumer implements io.reactivex.functions.Consumer {

    private final SessionTracker sessionTracker;

    public ActivityCloseConsumer(SessionTracker sessionTracker) {
        this.sessionTracker = sessionTracker;
    }

    /**
     * The event value is ignored. The 1250 ms timer starts on every call, whether or not an
     * activity was finished.
     */
    @Override
    public final void accept(Object t) {
        Activity activity = sessionTracker.getLastActivity();
        if (activity != null && AdsOptimizer.adActivityClasses.contains(activity.getLocalClassName())) {
            AdsLog.logInfoFormat("Optimizer", "destroy adActivity %s", activity.getLocalClassName());
            activity.finish();
        }
        // close any showing rewarded ad after a short delay
        io.reactivex.Completable.timer(1250L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(CloseAdAction.INSTANCE);
    }

}
