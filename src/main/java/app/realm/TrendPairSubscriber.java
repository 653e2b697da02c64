package app.realm;

/**
 * On subscribe, hands both sources and the emitter to RealmAsyncQueries.access$4300.
 */
public final class TrendPairSubscriber implements g.c.o {
    private final g.c.a0.i_2 leftSource;
    private final g.c.a0.i_2 rightSource;

    public TrendPairSubscriber(g.c.a0.i_2 leftSource, g.c.a0.i_2 rightSource) {
        this.leftSource = leftSource;
        this.rightSource = rightSource;
    }

    @Override
    public final void a(g.c.n_2 emitter) {
        RealmAsyncQueries.access$4300(leftSource, rightSource, emitter);
    }
}
