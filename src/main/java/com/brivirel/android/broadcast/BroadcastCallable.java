/*
 * Builds a fresh BroadcastObservable from the stored context and filter each time it is called.
 * Observable.defer calls it once per subscriber, so every subscriber gets its own receiver.
 */
package com.brivirel.android.broadcast;

import android.content.Context;
import android.content.IntentFilter;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

/**
 * Converts broadcast event to rx observable.
 */
public final class BroadcastCallable implements Callable {
    private final Context context;
    private final IntentFilter filter;

    public BroadcastCallable(Context context, IntentFilter filter) {
        this.context = context;
        this.filter = filter;
    }

    @Override
    public final Object call() {
        // The raw return type hides an Observable of Intents, which defer then subscribes to.
        return Observable.create(new BroadcastObservable(context, filter));
    }

}
