/*
 * Each get() takes a Context from the provider and builds the scheduler through
 * SleepModule.provideAlarmScheduler. It then rejects a null result with a NullPointerException
 * before casting.
 */
package app.di.factory;

import android.content.Context;

/**
 * Supplies app.sleep.alarm.AlarmScheduler via SleepModule. This is distinct from the
 * com.brivirel.gm.alarm.impl.AlarmScheduler that AlarmModule builds.
 */
public final class SleepAlarmSchedulerFactory implements dagger.internal.Factory<app.sleep.alarm.AlarmScheduler> {
    private final javax.inject.Provider<Context> contextProvider;

    public SleepAlarmSchedulerFactory(javax.inject.Provider<Context> p) {
        contextProvider = p;
    }

    public static SleepAlarmSchedulerFactory create(javax.inject.Provider<Context> p) {
        return new SleepAlarmSchedulerFactory(p);
    }

    @Override
    public app.sleep.alarm.AlarmScheduler get() {
        // The Context is fetched from the provider anew on every call, and this factory keeps no
        // scheduler between calls.
        var scheduler = app.di.factory.SleepModule.provideAlarmScheduler(contextProvider.get());
        dagger.internal.Preconditions.checkNotNull(scheduler, "Cannot return null from a non-@Nullable @Provides method");
        return (app.sleep.alarm.AlarmScheduler) scheduler;
    }
}
