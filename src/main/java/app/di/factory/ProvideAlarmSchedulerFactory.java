/*
 * Hands out one shared, stateless factory whose get asks SchedulerModule.provideAlarmScheduler for
 * a Scheduler. That method builds a new single-thread executor per call, so each get yields a
 * separate worker thread.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class ProvideAlarmSchedulerFactory implements Factory<Scheduler> {
    private static final ProvideAlarmSchedulerFactory INSTANCE = new ProvideAlarmSchedulerFactory();

    public static ProvideAlarmSchedulerFactory create() {
        return INSTANCE;
    }

    @Override
    public Scheduler get() {
        return (Scheduler) Preconditions.checkNotNull(SchedulerModule.provideAlarmScheduler(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
