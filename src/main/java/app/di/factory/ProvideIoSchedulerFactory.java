/*
 * Supplies RxJava's shared io Scheduler from SchedulerModule through a single stateless factory
 * instance.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class ProvideIoSchedulerFactory implements Factory<Scheduler> {
    private static final ProvideIoSchedulerFactory INSTANCE = new ProvideIoSchedulerFactory();

    public static ProvideIoSchedulerFactory create() {
        return INSTANCE;
    }

    /**
     * A static entry point that returns the same null-checked io Scheduler as get, for callers
     * that need the value without holding a factory or provider.
     */
    public static Scheduler provideIoScheduler() {
        return (Scheduler) Preconditions.checkNotNull(SchedulerModule.provideIoScheduler(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Scheduler get() {
        return (Scheduler) Preconditions.checkNotNull(SchedulerModule.provideIoScheduler(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
