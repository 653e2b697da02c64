/*
 * Supplies a SleepSessionRepository that SleepModule.provideSleepSessionRepository assembles from
 * seven inputs: a TimeProvider, TimerSettings, a SleepRepository, an AlarmTimeDataSource, a
 * DeleteAllSleepSnoresUseCase, AlarmTimings and a SleepSession. The static provide method carries
 * the null check and cast. get() resolves all seven providers and delegates to it.
 */
package app.di.factory;

public final class OfferBinderFactory implements dagger.internal.Factory<sleep.session.SleepSessionRepository> {
    public static sleep.session.SleepSessionRepository provide(
        com.brivirel.gm.alarm.impl.TimeProvider p0, app.playlist.TimerSettings p1,
        app.alarm.data.SleepRepository p2,
        app.alarm.data.AlarmTimeDataSource p3, app.stats.weekly.DeleteAllSleepSnoresUseCase p4,
        app.sleep.alarm.AlarmTimings p5,
        sleep.tracker.SleepSession p6) {
        var repository = app.di.factory.SleepModule.provideSleepSessionRepository(p0, p1, p2, p3, p4, p5, p6);
        // A null repository from SleepModule fails here with a NullPointerException carrying this
        // message.
        dagger.internal.Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return (sleep.session.SleepSessionRepository) repository;
    }

    private final javax.inject.Provider<com.brivirel.gm.alarm.impl.TimeProvider> p0Provider;
    private final javax.inject.Provider<app.playlist.TimerSettings> p1Provider;
    private final javax.inject.Provider<app.alarm.data.SleepRepository> p2Provider;
    private final javax.inject.Provider<app.alarm.data.AlarmTimeDataSource> p3Provider;
    private final javax.inject.Provider<app.stats.weekly.DeleteAllSleepSnoresUseCase> p4Provider;
    private final javax.inject.Provider<app.sleep.alarm.AlarmTimings> p5Provider;
    private final javax.inject.Provider<sleep.tracker.SleepSession> p6Provider;

    /**
     * Keeps the seven providers in parameter order, so each pN provider feeds the pN argument of
     * provide.
     */
    public OfferBinderFactory(javax.inject.Provider<com.brivirel.gm.alarm.impl.TimeProvider> p0Provider, javax.inject.Provider<app.playlist.TimerSettings> p1Provider, javax.inject.Provider<app.alarm.data.SleepRepository> p2Provider, javax.inject.Provider<app.alarm.data.AlarmTimeDataSource> p3Provider, javax.inject.Provider<app.stats.weekly.DeleteAllSleepSnoresUseCase> p4Provider, javax.inject.Provider<app.sleep.alarm.AlarmTimings> p5Provider, javax.inject.Provider<sleep.tracker.SleepSession> p6Provider) {
        this.p0Provider = p0Provider;
        this.p1Provider = p1Provider;
        this.p2Provider = p2Provider;
        this.p3Provider = p3Provider;
        this.p4Provider = p4Provider;
        this.p5Provider = p5Provider;
        this.p6Provider = p6Provider;
    }

    @Override
    public sleep.session.SleepSessionRepository get() {
        // Java evaluates the arguments left to right, so the providers are asked in order p0
        // through p6. If one throws, the later providers are never called and no repository is
        // built.
        return provide(p0Provider.get(), p1Provider.get(), p2Provider.get(), p3Provider.get(), p4Provider.get(), p5Provider.get(), p6Provider.get());
    }
}
