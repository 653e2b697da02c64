package app.usecase;

import g.c.m_2;

/**
 * Subclasses supply buildObservable; the two execute methods only forward to it.
 */
public abstract class ObservableUseCase<Result, Params> {

    protected abstract m_2<Result> buildObservable(Params params);

    /**
     * Passes null as params, so only suits subclasses whose buildObservable accepts null.
     */
    public m_2<Result> execute() {
        return executeWithParams(null);
    }

    public m_2<Result> executeWithParams(Params params) {
        return buildObservable(params);
    }
}
