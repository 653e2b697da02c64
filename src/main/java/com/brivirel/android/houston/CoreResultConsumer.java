/*
 * Source for an Rx Single that, on each subscription, asks the loader to load the cached
 * attribution into the given emitter.
 */
package com.brivirel.android.houston;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class CoreResultConsumer implements SingleOnSubscribe {
    private final HoustonLoader core;

    public CoreResultConsumer(HoustonLoader core) {
        this.core = core;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        core.loadCachedAttribution(emitter);
    }
}
