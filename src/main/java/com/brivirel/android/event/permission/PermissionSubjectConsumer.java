package com.brivirel.android.event.permission;

import g.c.a0.g_2;
import g.c.g0.c_2;

/**
 * Pushes each Permission item into the given subject.
 */
public final class PermissionSubjectConsumer implements g_2 {
    private final c_2 subject;
    public PermissionSubjectConsumer(c_2 subject) {
        this.subject = subject;
    }

    @Override
    public final void accept(Object p1) {
        subject.a((Permission) p1);
    }
}
