package com.brivirel.android.houston;

/**
 * Stateless, so one INSTANCE is shared; forwards to HoustonLoader.logUpdateError.
 */
public final class ReportErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {
    public static final ReportErrorConsumer INSTANCE = new ReportErrorConsumer();

    private ReportErrorConsumer() {
    }

    @Override public final void accept(Throwable throwable) {
        HoustonLoader.logUpdateError(throwable);
    }
}
