package com.brivirel.android.houston;

/**
 * Holds no state, so one shared INSTANCE serves every caller; errors go to HoustonUtils.logThrowable.
 */
public final class ThrowableConsumer implements io.reactivex.functions.Consumer {

    public static final ThrowableConsumer INSTANCE = new ThrowableConsumer();

    private ThrowableConsumer() {

    }

    @Override
    public final void accept(Object throwable) {
        HoustonUtils.logThrowable((Throwable) throwable);
    }
}
