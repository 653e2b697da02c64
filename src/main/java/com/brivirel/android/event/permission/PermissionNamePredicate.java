package com.brivirel.android.event.permission;

import g.c.a0.k_2;

/**
 * Stateless shared instance. The item must be a String, and the filter result comes from the
 * tracker.
 */
public final class PermissionNamePredicate implements k_2 {
    public static final PermissionNamePredicate instance = new PermissionNamePredicate();

    private PermissionNamePredicate() {
    }

    @Override
    public final boolean a(Object p1) {
        return PermissionEventTracker.access$4300((String) p1);
    }
}
