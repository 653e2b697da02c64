package com.brivirel.android.houston.web;

import g.c.t;
import g.c.v;

/**
 * Defers fetchConfigAsync until a is called, passing its emitter through.
 */
public final class SuccessCallback implements v {
    private final HoustonClient client;

    public SuccessCallback(HoustonClient client) {
        this.client = client;
    }

    @Override public final void a(t emitter) {
        client.fetchConfigAsync(emitter);
    }
}
