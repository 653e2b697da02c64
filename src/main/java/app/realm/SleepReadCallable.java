package app.realm;

import java.util.concurrent.Callable;

/**
 * When called, returns the result of RealmAsyncQueries.executeTransactionForResult for the source.
 */
public final class SleepReadCallable implements Callable {
    private final io.reactivex.functions.Function source;

    public SleepReadCallable(io.reactivex.functions.Function source) {
        this.source = source;
    }

    @Override
    public final Object call() throws Exception {
        return RealmAsyncQueries.executeTransactionForResult(source);
    }
}
