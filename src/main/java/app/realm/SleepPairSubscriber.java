/*
 * Lets an Observable defer a Realm object query. Each subscription passes the same two stored
 * functions plus that subscriber's own emitter, so every subscriber starts a separate call.
 */
package app.realm;

/**
 * On subscribe, hands both sources and the emitter to RealmAsyncQueries.subscribeToObject.
 */
public final class SleepPairSubscriber implements io.reactivex.ObservableOnSubscribe {
    private final io.reactivex.functions.Function leftSource;
    private final io.reactivex.functions.Function rightSource;

    public SleepPairSubscriber(io.reactivex.functions.Function leftSource, io.reactivex.functions.Function rightSource) {
        this.leftSource = leftSource;
        this.rightSource = rightSource;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) {
        RealmAsyncQueries.subscribeToObject(leftSource, rightSource, emitter);
    }
}
