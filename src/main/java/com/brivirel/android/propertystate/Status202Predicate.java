/*
 * RxJava filter that lets through only status values equal to 202, used by the property store to
 * decide when to persist.
 */
package com.brivirel.android.propertystate;

import io.reactivex.functions.Predicate;

public final class Status202Predicate implements Predicate
{
    public static final Status202Predicate instance = new Status202Predicate();

    private Status202Predicate() {
    }

    @Override
    public final boolean test( Object status )
    {
        return PropertyStateStore.isStatus202((Integer) status);
    }
}
