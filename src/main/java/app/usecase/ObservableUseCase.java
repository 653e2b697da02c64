/*
 * Base class for use cases that build an Observable from parameters. execute passes null params,
 * so buildObservable must handle null when it is called that way.
 */
package app.usecase;

import io.reactivex.Observable;

public abstract class ObservableUseCase<Result, Params> {

    protected abstract Observable<? extends Result> buildObservable(Params params);

    public Observable<Result> execute() {
        return executeWithParams(null);
    }

    public Observable<Result> executeWithParams(Params params) {
        return (Observable<Result>) buildObservable(params);
    }
}
