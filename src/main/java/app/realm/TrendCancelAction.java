package app.realm;

/**
 * Cancellation does not stop work itself. It asks the handler to schedule completion.
 */
public final class TrendCancelAction implements g.c.a0.f_2 {
    private final RealmAsyncQueries.ObjectQueryHandler handler;

    public TrendCancelAction(RealmAsyncQueries.ObjectQueryHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void cancel() {
        handler.scheduleComplete();
    }
}
