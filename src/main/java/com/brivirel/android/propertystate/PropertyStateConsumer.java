/*
 * RxJava consumer that hands each status value it receives to the store's save method, casting it
 * to Integer first.
 */
package com.brivirel.android.propertystate;

import io.reactivex.functions.Consumer;

public final class PropertyStateConsumer implements Consumer
{
    private final PropertyStateStore store;

    public PropertyStateConsumer( PropertyStateStore store )
    {
        this.store = store;
    }

    @Override
    public final void accept( Object status )
    {
        store.save((Integer) status);
    }
}
