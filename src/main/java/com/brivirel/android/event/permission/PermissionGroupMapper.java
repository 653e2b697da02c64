package com.brivirel.android.event.permission;

import g.c.a0.i_2;

/**
 * Stateless shared instance. Names outside the known list map to "Unknown".
 */
public final class PermissionGroupMapper implements i_2 {
    public static final PermissionGroupMapper instance = new PermissionGroupMapper();

    private PermissionGroupMapper() {
    }

    @Override
    public final Object apply(Object p1) {
        return PermissionGroups.groupOf((String) p1);
    }
}
