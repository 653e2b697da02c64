/*
 * RxJava mapping function that casts each incoming item to String and returns the result of
 * parseLockingOnBattery on the given TimerSettings.
 */
package app.playlist;

import io.reactivex.functions.Function;

public final class TrackSearchFunction implements Function {
    private final TimerSettings source;

    public TrackSearchFunction(TimerSettings settings) {
        this.source = settings;
    }

    @Override
    public final Object apply(Object obj) {
        return this.source.parseLockingOnBattery((String) obj);
    }
}
