/*
 * Supplies a RemoteSettingsLoader. It takes a Context, a CachedHttpClient and TimerSettings from
 * three providers and passes them to ServiceModule.provideRemoteSettingsLoader, rejecting a null
 * result.
 */
package app.di.factory;

import android.content.Context;

public final class PreferencesFactory implements dagger.internal.Factory<app.core.prefs.RemoteSettingsLoader> {
    private final javax.inject.Provider<Context> contextProvider;
    /**
     * Holds the CachedHttpClient provider, passed as the second argument.
     */
    private final javax.inject.Provider<app.core.prefs.CachedHttpClient> settingsProvider;
    /**
     * Holds the TimerSettings provider, passed as the third argument.
     */
    private final javax.inject.Provider<app.playlist.TimerSettings> locationProvider;

    public PreferencesFactory(javax.inject.Provider<Context> p0, javax.inject.Provider<app.core.prefs.CachedHttpClient> p1,
                              javax.inject.Provider<app.playlist.TimerSettings> p2) {
        contextProvider = p0;
        settingsProvider = p1;
        locationProvider = p2;
    }

    public static PreferencesFactory create(javax.inject.Provider<Context> p0,
                                            javax.inject.Provider<app.core.prefs.CachedHttpClient> p1,
                                            javax.inject.Provider<app.playlist.TimerSettings> p2) {
        return new PreferencesFactory(p0, p1, p2);
    }

    @Override
    public app.core.prefs.RemoteSettingsLoader get() {
        // The providers are queried left to right (context, HTTP client, timer settings), and this
        // happens again on every get() call.
        var loader = app.di.factory.ServiceModule.provideRemoteSettingsLoader(contextProvider.get(), settingsProvider.get(),
                locationProvider.get());
        dagger.internal.Preconditions.checkNotNull(loader, "Cannot return null from a non-@Nullable @Provides method");
        return (app.core.prefs.RemoteSettingsLoader) loader;
    }
}
