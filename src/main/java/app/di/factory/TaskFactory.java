package app.di.factory;

/**
 * Holds no providers. Callers pass all thirteen resolved dependencies to provide, which forwards
 * them to SleepModule.provideSleepTracker in parameter order.
 */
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
        var tracker = app.di.factory.SleepModule.provideSleepTracker(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12);
        // A null tracker throws NullPointerException here.
        dagger.internal.Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable @Provides method");
        return (app.sleep.tracking.sensor.SleepTracker) tracker;
    }
}
