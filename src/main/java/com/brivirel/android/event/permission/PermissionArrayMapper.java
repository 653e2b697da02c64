package com.brivirel.android.event.permission;

import g.c.a0.i_2;

/**
 * Stateless, so one shared instance serves every stream.
 */
public final class PermissionArrayMapper implements i_2 {
    public static final PermissionArrayMapper instance = new PermissionArrayMapper();

    private PermissionArrayMapper() {
    }

    @Override
    public final Object apply(Object p1) {
        return PermissionEventTracker.access$3800((String[]) p1);
    }
}
