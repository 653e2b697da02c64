/*
 * Rx Cancellable that, when cancelled, passes the OkHttpClient given at construction to
 * HoustonClient.cancelCall.
 */
package com.brivirel.android.houston.web;

import okhttp3.OkHttpClient;

public final class CallCanceler implements io.reactivex.functions.Cancellable {

    private final OkHttpClient call;

    public CallCanceler(OkHttpClient call) {
        this.call = call;
    }

    @Override
    public final void cancel() {
        HoustonClient.cancelCall(call);
    }

}
