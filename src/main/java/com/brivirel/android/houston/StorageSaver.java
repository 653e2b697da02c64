/*
 * Source for an Rx Single that, on each subscription, hands the storage and the emitter to the
 * repository's fetchFromCache, which then decides the Single's outcome.
 */
package com.brivirel.android.houston;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class StorageSaver implements SingleOnSubscribe {

    private final AttributionRepository attributionApi;
    private final AttributionStorage storage;

    public StorageSaver(AttributionRepository attributionApi, AttributionStorage storage) {

        this.attributionApi = attributionApi;
        this.storage = storage;
    }

    @Override public final void subscribe(SingleEmitter emitter) {
        attributionApi.fetchFromCache(storage, emitter);
    }
}
