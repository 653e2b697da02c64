package app.realm;

import java.util.concurrent.Callable;

/**
 * When called, returns the result of RealmAsyncQueries.executeQuery for the source.
 */
public final class SleepQueryCallable implements Callable {
    private final io.reactivex.functions.Function source;

    public SleepQueryCallable(io.reactivex.functions.Function source) {
        this.source = source;
    }

    @Override
    public final Object call() throws Exception {
        return RealmAsyncQueries.executeQuery(source);
    }
}
