/*
 * Stateless singleton RxJava function that maps each emitted permission string to its group
 * through PermissionGroups.groupOf.
 */
package com.brivirel.android.event.permission;

import io.reactivex.functions.Function;

public final class PermissionGroupMapper implements Function {
    public static final PermissionGroupMapper instance = new PermissionGroupMapper();

    private PermissionGroupMapper() {
    }

    @Override
    public final Object apply(Object p1) {
        return PermissionGroups.groupOf((String) p1);
    }
}
