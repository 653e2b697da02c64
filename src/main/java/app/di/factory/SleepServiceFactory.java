/*
 * Supplies a SleepController by passing a Context from its provider to
 * SleepModule.provideSleepController on each get() call. It throws a NullPointerException with the
 * stated message if that method returns null. No result is cached here, so any sharing depends on
 * the provider's binding.
 */
package app.di.factory;

import android.content.Context;

public final class SleepServiceFactory implements dagger.internal.Factory<com.brivirel.gm.sleep.impl.service.SleepController> {
    private final javax.inject.Provider<Context> contextProvider;

    public SleepServiceFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static SleepServiceFactory create(javax.inject.Provider<Context> contextProvider) {
        return new SleepServiceFactory(contextProvider);
    }

    @Override
    public com.brivirel.gm.sleep.impl.service.SleepController get() {
        var controller = app.di.factory.SleepModule.provideSleepController(contextProvider.get());
        dagger.internal.Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
        return (com.brivirel.gm.sleep.impl.service.SleepController) controller;
    }
}
