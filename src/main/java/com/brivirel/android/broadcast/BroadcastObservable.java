package com.brivirel.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import g.c.g_2;
import g.c.m_2;
import g.c.n_2;
import g.c.o;
import g.c.y.b_2;

import java.lang.ref.WeakReference;

/**
 * Produces a broadcast events.
 */
public class BroadcastObservable implements o<Intent>, b_2 {

    private final WeakReference<Context> contextRef;
    private final IntentFilter filter;
    private BroadcastReceiver receiver;
    private g_2<? super Intent> observer;

    /**
     * Creates an observable for broadcasts.
     *
     * @param context Context, only its application context is kept.
     * @param filter  Filter for broadcasts.
     */
    BroadcastObservable(Context context, IntentFilter filter) {
        this.contextRef = new WeakReference<>(context.getApplicationContext());
        this.filter = filter;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                observer.a(intent);
            }
        };
    }

    /**
     * Creates broadcast observable.
     *
     * @param context Context, only its application context is kept.
     * @param filter  Filter for broadcasts.
     * @return RX observable
     */
    public static m_2<Intent> observe(Context context, IntentFilter filter) {
        return m_2.a(new BroadcastCallable(context, filter));
    }

    @Override
    public void a(n_2<Intent> emitter) {
        observer = emitter;
        if (contextRef != null && contextRef.get() != null) {
            contextRef.get().registerReceiver(receiver, filter);
        }
    }

    @Override
    public void dispose() {
        if (contextRef != null && contextRef.get() != null && receiver != null) {
            contextRef.get().unregisterReceiver(receiver);
        }
        receiver = null;
    }

    @Override
    public boolean isDisposed() {
        return receiver == null;
    }
}
