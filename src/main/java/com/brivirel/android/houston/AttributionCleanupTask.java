/*
 * Rx action that, each time it runs, asks the loader to schedule a session for the attribution
 * bound at construction.
 */
package com.brivirel.android.houston;

public final class AttributionCleanupTask implements io.reactivex.functions.Action {

    private final HoustonLoader core;
    private final Attribution attribution;

    public AttributionCleanupTask(HoustonLoader core, Attribution attribution) {
        this.core = core;
        this.attribution = attribution;
    }

    @Override public final void run() {
        core.scheduleSession(attribution);
    }

}
