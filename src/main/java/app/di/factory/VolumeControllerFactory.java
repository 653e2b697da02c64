/*
 * Supplies a VolumeController by passing a Context from its provider to
 * ServiceModule.provideVolumeController on each get(). It throws a NullPointerException with the
 * stated message if that returns null, and nothing is cached between calls.
 */
package app.di.factory;

import android.content.Context;

public final class VolumeControllerFactory implements dagger.internal.Factory<app.core.prefs.VolumeController> {
    private final javax.inject.Provider<Context> contextProvider;

    public VolumeControllerFactory(javax.inject.Provider<Context> p) {
        contextProvider = p;
    }

    public static VolumeControllerFactory create(javax.inject.Provider<Context> p) {
        return new VolumeControllerFactory(p);
    }

    @Override
    public app.core.prefs.VolumeController get() {
        var controller = app.di.factory.ServiceModule.provideVolumeController(contextProvider.get());
        dagger.internal.Preconditions.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
        return (app.core.prefs.VolumeController) controller;
    }
}
