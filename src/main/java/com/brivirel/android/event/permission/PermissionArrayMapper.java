/*
 * Stateless singleton RxJava function that maps each emitted String array through
 * PermissionEventTracker.asList.
 */
package com.brivirel.android.event.permission;

import io.reactivex.functions.Function;

public final class PermissionArrayMapper implements Function {
    public static final PermissionArrayMapper instance = new PermissionArrayMapper();

    private PermissionArrayMapper() {
    }

    @Override
    public final Object apply(Object p1) {
        return PermissionEventTracker.asList((String[]) p1);
    }
}
