/*
 * Shares one factory instance whose get returns the Executor from
 * SchedulerModule.provideSingleThreadExecutor. That is a new single-thread executor per call, so
 * tasks submitted to one returned executor run one at a time, in submission order.
 */
package app.di.factory;

import java.util.concurrent.Executor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideExecutorFactory implements Factory<Executor> {
    private static final ProvideExecutorFactory INSTANCE = new ProvideExecutorFactory();

    public static ProvideExecutorFactory create() {
        return INSTANCE;
    }

    @Override
    public Executor get() {
        Executor provideSingleThreadExecutor = SchedulerModule.provideSingleThreadExecutor();
        Preconditions.checkNotNull(provideSingleThreadExecutor, "Cannot return null from a non-@Nullable @Provides method");
        return provideSingleThreadExecutor;
    }
}
