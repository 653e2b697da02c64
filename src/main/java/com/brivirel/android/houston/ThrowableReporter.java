package com.brivirel.android.houston;

/**
 * Stateless, so one INSTANCE is shared; forwards to HoustonLoader.ignoreError.
 */
public final class ThrowableReporter implements io.reactivex.functions.Consumer<Throwable> {
    public static final ThrowableReporter INSTANCE = new ThrowableReporter();

    private ThrowableReporter() {
    }

    @Override public final void accept(Throwable throwable) {
        HoustonLoader.ignoreError(throwable);
    }
}
