/*
 * Lets an Observable defer a Realm list query. Each subscription passes the stored pair of
 * functions plus that subscriber's own emitter, so every subscriber starts a separate call.
 */
package app.realm;

/**
 * On subscribe, hands both sources and the emitter to RealmAsyncQueries.subscribeToList.
 */
public final class TrendPairSubscriber implements io.reactivex.ObservableOnSubscribe {
    private final io.reactivex.functions.Function leftSource;
    private final io.reactivex.functions.Function rightSource;

    public TrendPairSubscriber(io.reactivex.functions.Function leftSource, io.reactivex.functions.Function rightSource) {
        this.leftSource = leftSource;
        this.rightSource = rightSource;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter emitter) {
        RealmAsyncQueries.subscribeToList(leftSource, rightSource, emitter);
    }
}
