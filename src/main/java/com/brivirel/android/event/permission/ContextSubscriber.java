/*
 * Observable source that, on each subscription, passes the held Context and that subscriber's
 * emitter to PermissionEventTracker.readRequestedPermissions. That method decides what is emitted.
 */
package com.brivirel.android.event.permission;

import android.content.Context;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ContextSubscriber implements ObservableOnSubscribe {
    private final Context context;
    public ContextSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public final void subscribe(ObservableEmitter p1) {
        PermissionEventTracker.readRequestedPermissions(this.context, p1);
    }
}
