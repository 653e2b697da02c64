/*
 * Stateless singleton RxJava function that maps each emitted name to a Permission through
 * PermissionFactory.create.
 */
package com.brivirel.android.event.permission;

import io.reactivex.functions.Function;

public final class PermissionFromNameMapper implements Function {
    public static final PermissionFromNameMapper instance = new PermissionFromNameMapper();

    private PermissionFromNameMapper() {
    }

    @Override
    public final Object apply(Object p1) {
        return PermissionFactory.create((String) p1);
    }
}
