/*
 * Stateless singleton RxJava function that maps each emitted List to the result of
 * PermissionEventTracker.foregroundFlag.
 */
package com.brivirel.android.event.permission;

import io.reactivex.functions.Function;

import java.util.List;

public final class PermissionListMapper implements Function {
    public static final PermissionListMapper instance = new PermissionListMapper();

    private PermissionListMapper() {
    }

    @Override
    public final Object apply(Object p1) {
        return PermissionEventTracker.foregroundFlag((List) p1);
    }
}
