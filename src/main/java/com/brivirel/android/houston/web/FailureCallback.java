/*
 * Source for an Rx Single that, on each subscription, hands the emitter to the client's
 * requestConfigAsync, which then decides the outcome.
 */
package com.brivirel.android.houston.web;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class FailureCallback implements SingleOnSubscribe {
    private final HoustonClient client;

    public FailureCallback(HoustonClient client) {
        this.client = client;
    }

    @Override public final void subscribe(SingleEmitter emitter) {
        client.requestConfigAsync(emitter);
    }
}
