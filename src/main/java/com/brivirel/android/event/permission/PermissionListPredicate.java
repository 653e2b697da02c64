package com.brivirel.android.event.permission;

import g.c.a0.k_2;

import java.util.List;

/**
 * Stateless shared instance. The item must be a List, and the filter result comes from the
 * tracker.
 */
public final class PermissionListPredicate implements k_2 {
    public static final PermissionListPredicate instance = new PermissionListPredicate();

    private PermissionListPredicate() {
    }

    @Override
    public final boolean a(Object p1) {
        return PermissionEventTracker.access$4400((List) p1);
    }
}
