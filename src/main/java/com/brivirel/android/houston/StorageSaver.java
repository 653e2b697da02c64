package com.brivirel.android.houston;

import g.c.t;
import g.c.v;

/**
 * Reads the cached attribution only when a is called; constructing it touches no storage.
 */
public final class StorageSaver implements v {

    private final AttributionRepository attributionApi;
    private final AttributionStorage storage;

    public StorageSaver(AttributionRepository attributionApi, AttributionStorage storage) {

        this.attributionApi = attributionApi;
        this.storage = storage;
    }

    @Override public final void a(t emitter) {
        attributionApi.fetchFromCache(storage, emitter);
    }
}
