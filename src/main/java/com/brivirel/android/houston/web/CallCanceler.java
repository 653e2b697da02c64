package com.brivirel.android.houston.web;

import k.w;

/**
 * Cancels the stored call only when cancel is invoked, not at construction.
 */
public final class CallCanceler implements g.c.a0.f_2 {

    private final w call;

    public CallCanceler(w call) {
        this.call = call;
    }

    @Override
    public final void cancel() {
        HoustonClient.cancelCall(call);
    }

}
