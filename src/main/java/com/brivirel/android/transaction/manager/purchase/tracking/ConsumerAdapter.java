package com.brivirel.android.transaction.manager.purchase.tracking;

import io.reactivex.functions.Consumer;

/**
 * Adapts a one-argument function to {@link g_2}, discarding the function's result.
 */
final class ConsumerAdapter implements Consumer {

    private final kotlin.jvm.functions.Function1 function;

    ConsumerAdapter(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object o) {
        // The function's return value is dropped, because `accept` returns nothing.
        function.invoke(o);
    }
}
