/*
 * Builds TimerSettings from a Context and a SoundCatalog through
 * StorageModule.provideTimerSettings. Both providers are resolved on every get, the context first,
 * and StorageModule constructs a new TimerSettings each time.
 */
package app.di.factory;

import android.content.Context;

import app.playlist.TimerSettings;
import app.sound.SoundCatalog;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideTimerSettingsFactory implements Factory<TimerSettings> {
    private final Provider<Context> contextProvider;
    private final Provider<SoundCatalog> soundCatalogProvider;

    public ProvideTimerSettingsFactory(Provider<Context> contextProvider, Provider<SoundCatalog> soundCatalogProvider) {
        this.contextProvider = contextProvider;
        this.soundCatalogProvider = soundCatalogProvider;
    }

    public static ProvideTimerSettingsFactory create(Provider<Context> contextProvider, Provider<SoundCatalog> soundCatalogProvider) {
        return new ProvideTimerSettingsFactory(contextProvider, soundCatalogProvider);
    }

    @Override
    public TimerSettings get() {
        // An exception from resolving the context or the catalog escapes get before the module
        // method runs, so no TimerSettings is built in that case.
        TimerSettings provideTimerSettings = StorageModule.provideTimerSettings((Context) this.contextProvider.get(), (SoundCatalog) this.soundCatalogProvider.get());
        Preconditions.checkNotNull(provideTimerSettings, "Cannot return null from a non-@Nullable @Provides method");
        return provideTimerSettings;
    }
}
