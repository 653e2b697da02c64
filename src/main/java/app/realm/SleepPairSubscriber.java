package app.realm;

/**
 * On subscribe, hands both sources and the emitter to RealmAsyncQueries.access$4500.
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
        RealmAsyncQueries.access$4500(leftSource, rightSource, emitter);
    }
}
