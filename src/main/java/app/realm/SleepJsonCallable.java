package app.realm;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;

/**
 * On call, delegates to RealmAsyncQueries.access$3800. Its IOException and JSONException pass
 * straight through.
 */
public final class SleepJsonCallable implements Callable {
    private final io.reactivex.functions.Consumer source;

    public SleepJsonCallable(io.reactivex.functions.Consumer source) {
        this.source = source;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        return RealmAsyncQueries.access$3800(source);
    }
}
