package com.brivirel.android.houston.web;

import androidx.annotation.NonNull;

import g.c.SingleEmitter;

import java.io.IOException;

import k.Callback;
import k.Call;
import k.Response;

/**
 * Passes an HTTP call's outcome to a Single emitter. The HoustonClient argument is not kept.
 */
class RequestCallback implements Callback {

    final SingleEmitter emitter;

    RequestCallback(HoustonClient houstonClient, SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        // Nothing is delivered once the subscriber has disposed.
        if (!emitter.isDisposed()) {
            emitter.a(e);
        }
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        //noinspection ConstantConditions
        String s = response.a().d();
        emitter.onSuccess(s);
    }
}
