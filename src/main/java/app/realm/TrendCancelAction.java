/*
 * RxJava cancel hook: when the subscription is cancelled, it tells the object query handler to
 * schedule completion.
 */
package app.realm;

public final class TrendCancelAction implements io.reactivex.functions.Cancellable {
    private final RealmAsyncQueries.ObjectQueryHandler handler;

    public TrendCancelAction(RealmAsyncQueries.ObjectQueryHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void cancel() {
        handler.scheduleComplete();
    }
}
