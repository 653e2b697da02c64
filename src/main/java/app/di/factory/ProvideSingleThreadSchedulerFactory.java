/*
 * Provides, from one shared factory instance, a Scheduler built by
 * SchedulerModule.provideSingleThreadScheduler. Each get creates a new single-thread executor, so
 * two gets produce schedulers backed by two separate threads.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class ProvideSingleThreadSchedulerFactory implements Factory<Scheduler> {
    private static final ProvideSingleThreadSchedulerFactory INSTANCE = new ProvideSingleThreadSchedulerFactory();

    public static ProvideSingleThreadSchedulerFactory create() {
        return INSTANCE;
    }

    @Override
    public Scheduler get() {
        return (Scheduler) Preconditions.checkNotNull(SchedulerModule.provideSingleThreadScheduler(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
