/*
 * Stateless singleton RxJava consumer that passes each emitted Pair to the static
 * PermissionEventTracker.setUserProperty.
 */
package com.brivirel.android.event.permission;

import android.util.Pair;

import io.reactivex.functions.Consumer;

public final class PermissionPairLogger implements Consumer {
    public static final PermissionPairLogger instance = new PermissionPairLogger();

    private PermissionPairLogger() {
    }

    @Override
    public final void accept(Object p1) {
        PermissionEventTracker.setUserProperty((Pair) p1);
    }
}
