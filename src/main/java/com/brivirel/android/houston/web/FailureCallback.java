package com.brivirel.android.houston.web;

import g.c.t;
import g.c.v;

/**
 * Defers requestConfigAsync until a is called, passing its emitter through.
 */
public final class FailureCallback implements v {
    private final HoustonClient client;

    public FailureCallback(HoustonClient client) {
        this.client = client;
    }

    @Override public final void a(t emitter) {
        client.requestConfigAsync(emitter);
    }
}
