/*
 * Turns Android broadcasts that match an IntentFilter into an RxJava Observable of Intents.
 * observe wraps a BroadcastCallable in Observable.defer, so each subscription builds its own
 * instance. subscribe stores the emitter, registers the receiver on the application context and
 * hands itself to the emitter as its disposable, so ending the subscription unregisters the
 * receiver. The receiver only calls onNext, so the stream never completes or errors by itself.
 */
package com.brivirel.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * Produces a broadcast events.
 */
public class BroadcastObservable implements ObservableOnSubscribe<Intent>, Disposable {

    private final WeakReference<Context> contextRef;
    private final IntentFilter filter;
    private BroadcastReceiver receiver;
    private Emitter<? super Intent> observer;

    /**
     * Creates an observable for broadcasts.
     *
     * @param context Context, only its application context is kept.
     * @param filter  Filter for broadcasts.
     */
    BroadcastObservable(Context context, IntentFilter filter) {
        // Once the weakly held application context is collected, subscribe registers nothing and
        // dispose unregisters nothing.
        this.contextRef = new WeakReference<>(context.getApplicationContext());
        this.filter = filter;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // subscribe sets observer before it registers the receiver, so observer is
                // non-null whenever a broadcast arrives.
                observer.onNext(intent);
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
    public static Observable<Intent> observe(Context context, IntentFilter filter) {
        return Observable.defer(new BroadcastCallable(context, filter));
    }

    @Override
    public void subscribe(ObservableEmitter<Intent> emitter) {
        observer = emitter;
        if (contextRef != null && contextRef.get() != null) {
            // If the context is gone, no receiver is registered and the stream emits nothing.
            contextRef.get().registerReceiver(receiver, filter);
        }
        // Setting this instance as the disposable ties dispose to the subscriber's own
        // cancellation.
        emitter.setDisposable(this);
    }

    @Override
    public void dispose() {
        if (contextRef != null && contextRef.get() != null && receiver != null) {
            contextRef.get().unregisterReceiver(receiver);
        }
        // Clearing the receiver marks the instance disposed, and later dispose calls skip
        // unregistering.
        receiver = null;
    }

    @Override
    public boolean isDisposed() {
        return receiver == null;
    }
}
