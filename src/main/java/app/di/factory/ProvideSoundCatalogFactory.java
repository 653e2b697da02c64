/*
 * Returns the SoundCatalog produced by the no-argument AppModule.provideSleepSettings, through one
 * shared stateless factory instance, and throws NullPointerException if that method returns null.
 */
package app.di.factory;

import app.sound.SoundCatalog;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSoundCatalogFactory implements Factory<SoundCatalog> {
    private static final ProvideSoundCatalogFactory INSTANCE = new ProvideSoundCatalogFactory();

    public static ProvideSoundCatalogFactory create() {
        return INSTANCE;
    }

    @Override
    public SoundCatalog get() {
        return (SoundCatalog) Preconditions.checkNotNull(AppModule.provideSleepSettings(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
