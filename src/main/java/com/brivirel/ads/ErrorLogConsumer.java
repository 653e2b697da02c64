/*
 * Global RxJava error handler installed by init. It casts each error to Throwable and logs it at
 * the error level.
 */
package com.brivirel.ads;

public final class ErrorLogConsumer implements io.reactivex.functions.Consumer {

    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    private ErrorLogConsumer() {
    }

    @Override
    public final void accept(Object t) {
        AdsOptimizer.logError((Throwable) t);
    }
}
