package com.brivirel.android.transaction.manager.purchase.tracking;

import g.c.a0.g_2;

/**
 * Adapts a one-argument function to {@link g_2}, discarding the function's result.
 */
final class ConsumerAdapter implements g_2 {

    private final i.a0.c.b_2 function;

    ConsumerAdapter(i.a0.c.b_2 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object o) {
        // The function's return value is dropped, because `accept` returns nothing.
        function.a(o);
    }
}
