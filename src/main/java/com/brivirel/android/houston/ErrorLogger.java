package com.brivirel.android.houston;

/**
 * Stateless, so the single INSTANCE is shared; forwards to HoustonLoader.reportAssetParseError.
 */
public final class ErrorLogger implements io.reactivex.functions.Consumer<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    @Override public final void accept(Throwable throwable) {
        HoustonLoader.reportAssetParseError(throwable);
    }
}
