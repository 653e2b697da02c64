package app.realm;

import java.util.concurrent.Callable;

/**
 * When called, returns the result of RealmAsyncQueries.access$4400 for the source.
 */
public final class SleepReadCallable implements Callable {
    private final g.c.a0.i_2 source;

    public SleepReadCallable(g.c.a0.i_2 source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        return RealmAsyncQueries.access$4400(source);
    }
}
