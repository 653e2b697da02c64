/*
 * Wraps whatever Executor its provider yields into an RxJava Scheduler through
 * SchedulerModule.provideExecutorScheduler, which uses Schedulers.from. Work scheduled on the
 * result runs on that executor's threads, so concurrency follows the executor: a single-thread
 * executor gives strictly sequential execution.
 */
package app.di.factory;

import java.util.concurrent.Executor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

public final class ProvideExecutorSchedulerFactory implements Factory<Scheduler> {
    private final Provider<Executor> provider;

    public ProvideExecutorSchedulerFactory(Provider<Executor> provider) {
        this.provider = provider;
    }

    public static ProvideExecutorSchedulerFactory create(Provider<Executor> provider) {
        return new ProvideExecutorSchedulerFactory(provider);
    }

    @Override
    public Scheduler get() {
        Scheduler provideExecutorScheduler = SchedulerModule.provideExecutorScheduler((Executor) this.provider.get());
        Preconditions.checkNotNull(provideExecutorScheduler, "Cannot return null from a non-@Nullable @Provides method");
        return provideExecutorScheduler;
    }
}
