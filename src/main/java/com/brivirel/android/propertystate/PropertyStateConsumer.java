package com.brivirel.android.propertystate;

import g.c.a0.g_2;

public final class PropertyStateConsumer implements g_2
{
    private final PropertyStateStore store;

    public PropertyStateConsumer( PropertyStateStore store )
    {
        this.store = store;
    }

    /**
     * Any status that passes the filter triggers a full save; save itself ignores the value.
     */
    @Override
    public final void accept( Object status )
    {
        store.save((Integer) status);
    }
}
