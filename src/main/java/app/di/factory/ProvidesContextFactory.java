/*
 * Supplies SensorEventSource objects built from a Context. get() resolves the Context and routes
 * it through the static provideContext, which wraps SleepModule.provideSensorEventSource with a
 * null check.
 */
package app.di.factory;

import android.content.Context;

import app.snore.sensor.SensorEventSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidesContextFactory implements Factory<SensorEventSource> {
    /**
     * Proxies {@link SleepModule#provideSensorEventSource(Context)}
     */
    public static SensorEventSource provideContext(Context context) {
        return Preconditions.checkNotNull(SleepModule.provideSensorEventSource(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    private final javax.inject.Provider<Context> contextProvider;

    public ProvidesContextFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SensorEventSource get() {
        // The Context is resolved on every call and passed to the static method above. That method
        // performs the null check, so code holding a Context can use it without building this
        // factory.
        return provideContext(contextProvider.get());
    }
}
