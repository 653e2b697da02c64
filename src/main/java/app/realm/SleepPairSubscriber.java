package app.realm;

/**
 * On subscribe, hands both sources and the emitter to RealmAsyncQueries.access$4500.
 */
public final class SleepPairSubscriber implements g.c.o {
    private final g.c.a0.i_2 leftSource;
    private final g.c.a0.i_2 rightSource;

    public SleepPairSubscriber(g.c.a0.i_2 leftSource, g.c.a0.i_2 rightSource) {
        this.leftSource = leftSource;
        this.rightSource = rightSource;
    }

    @Override
    public final void a(g.c.n_2 emitter) {
        RealmAsyncQueries.access$4500(leftSource, rightSource, emitter);
    }
}
