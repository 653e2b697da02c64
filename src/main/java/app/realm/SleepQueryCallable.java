package app.realm;

import java.util.concurrent.Callable;

/**
 * When called, returns the result of RealmAsyncQueries.access$4200 for the source.
 */
public final class SleepQueryCallable implements Callable {
    private final g.c.a0.i_2 source;

    public SleepQueryCallable(g.c.a0.i_2 source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        return RealmAsyncQueries.access$4200(source);
    }
}
