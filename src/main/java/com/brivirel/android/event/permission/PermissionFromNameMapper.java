package com.brivirel.android.event.permission;

import g.c.a0.i_2;

/**
 * Stateless shared instance; "Notifications" yields the special permission type.
 */
public final class PermissionFromNameMapper implements i_2 {
    public static final PermissionFromNameMapper instance = new PermissionFromNameMapper();

    private PermissionFromNameMapper() {
    }

    @Override
    public final Object apply(Object p1) {
        return PermissionFactory.create((String) p1);
    }
}
