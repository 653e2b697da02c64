/*
 * Defers a Realm write: the stored RxJava Consumer is only held until call(). Building the object
 * does no work, and each call() invokes executeTransaction again with the same Consumer.
 */
package app.realm;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;

/**
 * On call, delegates to RealmAsyncQueries.executeTransaction. Its exceptions pass
 * straight through.
 */
public final class SleepJsonCallable implements Callable {
    private final io.reactivex.functions.Consumer source;

    public SleepJsonCallable(io.reactivex.functions.Consumer source) {
        this.source = source;
    }

    @Override
    public final Object call() throws Exception {
        return RealmAsyncQueries.executeTransaction(source);
    }
}
