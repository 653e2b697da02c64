/*
 * Returns, from one shared factory instance, the Android main-thread Scheduler that
 * SchedulerModule gets from AndroidSchedulers.mainThread, so work scheduled on it runs on the main
 * looper.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class ProvideMainThreadSchedulerFactory implements Factory<Scheduler> {
    private static final ProvideMainThreadSchedulerFactory INSTANCE = new ProvideMainThreadSchedulerFactory();

    public static ProvideMainThreadSchedulerFactory create() {
        return INSTANCE;
    }

    @Override
    public Scheduler get() {
        return (Scheduler) Preconditions.checkNotNull(SchedulerModule.provideMainThreadScheduler(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
