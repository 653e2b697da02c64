package com.brivirel.android.propertystate;

import g.c.a0.k_2;

/**
 * Lets through only status values equal to 202; each must be a non-null Integer.
 */
public final class Status202Predicate implements k_2
{
    public static final Status202Predicate instance = new Status202Predicate();

    private Status202Predicate() {
    }

    @Override
    public final boolean a( Object status )
    {
        return PropertyStateStore.isStatus202((Integer) status);
    }
}
