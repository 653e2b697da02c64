/*
 * Supplies AlarmTimings by handing the TrackingStatusHolder from its provider to
 * ServiceModule.provideAlarmTimings on every get() call. It fails fast with a NullPointerException
 * if that method returns null.
 */
package app.di.factory;

public final class AlarmTimingsFactory implements dagger.internal.Factory<app.sleep.alarm.AlarmTimings> {
    private final javax.inject.Provider<app.motion.TrackingStatusHolder> provider;

    public AlarmTimingsFactory(javax.inject.Provider<app.motion.TrackingStatusHolder> p) {
        provider = p;
    }

    public static AlarmTimingsFactory create(javax.inject.Provider<app.motion.TrackingStatusHolder> p) {
        return new AlarmTimingsFactory(p);
    }

    @Override
    public app.sleep.alarm.AlarmTimings get() {
        // The holder is requested from the provider anew on each call. TrackingStatusHolderFactory
        // supplies this input type.
        var timings = app.di.factory.ServiceModule.provideAlarmTimings(provider.get());
        dagger.internal.Preconditions.checkNotNull(timings, "Cannot return null from a non-@Nullable @Provides method");
        return (app.sleep.alarm.AlarmTimings) timings;
    }
}
