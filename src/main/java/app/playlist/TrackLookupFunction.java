/*
 * RxJava mapping function that casts each incoming item to String and returns the result of
 * parseLockingOnPower on the given TimerSettings.
 */
package app.playlist;

import io.reactivex.functions.Function;

public final class TrackLookupFunction implements Function {
    private final TimerSettings source;

    public TrackLookupFunction(TimerSettings settings) {
        this.source = settings;
    }

    @Override
    public final Object apply(Object obj) {
        return this.source.parseLockingOnPower((String) obj);
    }
}
