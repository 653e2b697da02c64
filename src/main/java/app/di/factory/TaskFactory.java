/*
 * Assembles the SleepTracker by handing thirteen inputs to SleepModule.provideSleepTracker: sensor
 * events, an audio source, a recorder sink, timer settings, a time provider, an alarm repository,
 * snore data, an RxJava Scheduler, alarm timings, the ads controller, a PermissionHelper, a sleep
 * session and a sleep timer controller. The static provide method carries the null check and cast,
 * and get() resolves all thirteen providers and delegates to it. Several inputs are types that
 * sibling factories supply: RecorderSink from SchedulerFactory, AlarmTimings from
 * AlarmTimingsFactory and AdsController from AdManagerFactory.
 */
package app.di.factory;

public final class TaskFactory implements dagger.internal.Factory<app.sleep.tracking.sensor.SleepTracker> {
    public static app.sleep.tracking.sensor.SleepTracker provide(
        app.snore.sensor.SensorEventSource p0, app.snore.audio.AudioSource p1,
        app.snore.audio.RecorderSink p2,
        app.playlist.TimerSettings p3, com.brivirel.gm.alarm.impl.TimeProvider p4,
        app.alarm.data.AlarmRepository p5,
        app.alarm.data.SnoreDataSource p6, io.reactivex.Scheduler p7,
        app.sleep.alarm.AlarmTimings p8,
        com.brivirel.gm.ad.AdsController p9,
        e.f.a.util.PermissionHelper p10,
        sleep.tracker.SleepSession p11,
        app.main.core.sleeptimer.engine.SleepTimerController p12) {
        // Arguments p0 to p12 pass through unchanged. Adding or reordering an input of
        // provideSleepTracker therefore means editing provide, the fields, the constructor and
        // get() together.
        var tracker = app.di.factory.SleepModule.provideSleepTracker(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12);
        // A null from SleepModule raises a NullPointerException with this message instead of
        // returning null to the injection site.
        dagger.internal.Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable @Provides method");
        return (app.sleep.tracking.sensor.SleepTracker) tracker;
    }

    private final javax.inject.Provider<app.snore.sensor.SensorEventSource> p0Provider;
    private final javax.inject.Provider<app.snore.audio.AudioSource> p1Provider;
    private final javax.inject.Provider<app.snore.audio.RecorderSink> p2Provider;
    private final javax.inject.Provider<app.playlist.TimerSettings> p3Provider;
    private final javax.inject.Provider<com.brivirel.gm.alarm.impl.TimeProvider> p4Provider;
    private final javax.inject.Provider<app.alarm.data.AlarmRepository> p5Provider;
    private final javax.inject.Provider<app.alarm.data.SnoreDataSource> p6Provider;
    private final javax.inject.Provider<io.reactivex.Scheduler> p7Provider;
    private final javax.inject.Provider<app.sleep.alarm.AlarmTimings> p8Provider;
    private final javax.inject.Provider<com.brivirel.gm.ad.AdsController> p9Provider;
    private final javax.inject.Provider<e.f.a.util.PermissionHelper> p10Provider;
    private final javax.inject.Provider<sleep.tracker.SleepSession> p11Provider;
    private final javax.inject.Provider<app.main.core.sleeptimer.engine.SleepTimerController> p12Provider;

    /**
     * Stores all thirteen providers without resolving any, so no dependency is created until
     * get().
     */
    public TaskFactory(javax.inject.Provider<app.snore.sensor.SensorEventSource> p0Provider, javax.inject.Provider<app.snore.audio.AudioSource> p1Provider, javax.inject.Provider<app.snore.audio.RecorderSink> p2Provider, javax.inject.Provider<app.playlist.TimerSettings> p3Provider, javax.inject.Provider<com.brivirel.gm.alarm.impl.TimeProvider> p4Provider, javax.inject.Provider<app.alarm.data.AlarmRepository> p5Provider, javax.inject.Provider<app.alarm.data.SnoreDataSource> p6Provider, javax.inject.Provider<io.reactivex.Scheduler> p7Provider, javax.inject.Provider<app.sleep.alarm.AlarmTimings> p8Provider, javax.inject.Provider<com.brivirel.gm.ad.AdsController> p9Provider, javax.inject.Provider<e.f.a.util.PermissionHelper> p10Provider, javax.inject.Provider<sleep.tracker.SleepSession> p11Provider, javax.inject.Provider<app.main.core.sleeptimer.engine.SleepTimerController> p12Provider) {
        this.p0Provider = p0Provider;
        this.p1Provider = p1Provider;
        this.p2Provider = p2Provider;
        this.p3Provider = p3Provider;
        this.p4Provider = p4Provider;
        this.p5Provider = p5Provider;
        this.p6Provider = p6Provider;
        this.p7Provider = p7Provider;
        this.p8Provider = p8Provider;
        this.p9Provider = p9Provider;
        this.p10Provider = p10Provider;
        this.p11Provider = p11Provider;
        this.p12Provider = p12Provider;
    }

    @Override
    public app.sleep.tracking.sensor.SleepTracker get() {
        // Arguments evaluate left to right, so the providers are asked in order p0 through p12. If
        // one throws, the later ones are never called and no tracker is built.
        return provide(p0Provider.get(), p1Provider.get(), p2Provider.get(), p3Provider.get(), p4Provider.get(), p5Provider.get(), p6Provider.get(), p7Provider.get(), p8Provider.get(), p9Provider.get(), p10Provider.get(), p11Provider.get(), p12Provider.get());
    }
}
