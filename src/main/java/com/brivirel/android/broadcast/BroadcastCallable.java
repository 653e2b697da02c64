package com.brivirel.android.broadcast;

import android.content.Context;
import android.content.IntentFilter;

import g.c.m_2;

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
        return m_2.a(new BroadcastObservable(context, filter));
    }

}
