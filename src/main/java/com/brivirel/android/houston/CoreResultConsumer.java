package com.brivirel.android.houston;

import g.c.t;
import g.c.v;

/**
 * Defers loadCachedAttribution until a is called, passing its emitter through.
 */
public final class CoreResultConsumer implements v {
    private final HoustonLoader core;

    public CoreResultConsumer(HoustonLoader core) {
        this.core = core;
    }

    @Override
    public final void a(t emitter) {
        core.loadCachedAttribution(emitter);
    }
}
