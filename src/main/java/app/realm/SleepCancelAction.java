/*
 * RxJava cancel hook: when the subscription is cancelled, it tells the list query handler to
 * schedule completion.
 */
package app.realm;

public final class SleepCancelAction implements io.reactivex.functions.Cancellable {
    private final RealmAsyncQueries.ListQueryHandler handler;

    public SleepCancelAction(RealmAsyncQueries.ListQueryHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void cancel() {
        handler.scheduleComplete();
    }
}
