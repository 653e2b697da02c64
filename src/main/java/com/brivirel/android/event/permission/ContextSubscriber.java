package com.brivirel.android.event.permission;

import android.content.Context;

import g.c.n_2;
import g.c.o;

/**
 * Keeps the Context for as long as this object lives and passes it with each n_2.
 */
public final class ContextSubscriber implements o {
    private final Context context;
    public ContextSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public final void a(n_2 p1) {
        PermissionEventTracker.access$4200(this.context, p1);
    }
}
