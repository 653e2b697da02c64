/*
 * Error handler that drops every throwable it gets, for subscriptions whose failures need no
 * reaction; one shared instance serves all uses.
 */
package com.brivirel.android.houston.web;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer<T> implements Consumer<Throwable> {

    static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer<>();

    @Override
    public final void accept(Throwable throwable) {
        //ignored
    }
}
