/*
 * Bridges an OkHttp asynchronous callback to a SingleEmitter. Transport failures and non-2xx
 * responses become errors, and the body of a 2xx response becomes the success value.
 */
package com.brivirel.android.houston.web;

import androidx.annotation.NonNull;

import io.reactivex.SingleEmitter;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.Call;
import okhttp3.Response;

class RequestCallback implements Callback {

    final SingleEmitter emitter;

    RequestCallback(HoustonClient houstonClient, SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        if (!emitter.isDisposed()) {
            emitter.onError(e);
        }
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        //noinspection ConstantConditions
        String s = response.body().string();
        // The body was read first, so an error carries its text in the message, e.g. HTTP 500
        // followed by the body.
        if (!response.isSuccessful()) {
            if (!emitter.isDisposed()) {
                emitter.onError(new IOException("HTTP " + response.code() + ": " + s));
            }
            return;
        }
        // Runs on an OkHttp thread; reading the body text already closed the response.
        emitter.onSuccess(s);
    }
}
