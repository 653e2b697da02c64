/*
 * Bridges session state codes to AdsManagerImpl.onSessionEvent, casting each value to Integer and
 * passing the tracker along so the handler can ask it for the currently resumed activity.
 */
package com.brivirel.gm.ad;

import com.brivirel.android.sessiontracker.SessionTracker;

public final class SessionEventConsumer implements io.reactivex.functions.Consumer {
    private final AdsManagerImpl adsManager;
    private final SessionTracker sessionTracker;

    public SessionEventConsumer(AdsManagerImpl adsManager, SessionTracker sessionTracker) {
        this.adsManager = adsManager;
        this.sessionTracker = sessionTracker;
    }

    @Override
    public final void accept(Object value) {
        this.adsManager.onSessionEvent(this.sessionTracker, (Integer) value);
    }
}
