package app.di.factory;

/**
 * Holds no state. Callers resolve the seven dependencies themselves and pass them to provide.
 */
public final class OfferBinderFactory implements dagger.internal.Factory<sleep.session.SleepSessionRepository> {
    public static sleep.session.SleepSessionRepository provide(
        com.brivirel.gm.alarm.impl.TimeProvider p0, app.playlist.TimerSettings p1,
        app.alarm.data.SleepRepository p2,
        app.alarm.data.AlarmTimeDataSource p3, app.stats.weekly.DeleteAllSleepSnoresUseCase p4,
        app.sleep.alarm.AlarmTimings p5,
        sleep.tracker.SleepSession p6) {
        var repository = app.di.factory.SleepModule.provideSleepSessionRepository(p0, p1, p2, p3, p4, p5, p6);
        // A null repository throws NullPointerException with this message.
        dagger.internal.Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
        return (sleep.session.SleepSessionRepository) repository;
    }
}
