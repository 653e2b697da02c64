/*
 * Supplies WeatherApiClient by taking a CachedHttpClient from its provider and passing it to
 * WeatherModule.createWeatherService, which wraps it in a new client on each call.
 */
package app.di.factory;

public final class WeatherServiceFactory implements dagger.internal.Factory<com.brivirel.gm.weather.impl.WeatherApiClient> {
    private final javax.inject.Provider<app.core.prefs.CachedHttpClient> provider;

    public WeatherServiceFactory(javax.inject.Provider<app.core.prefs.CachedHttpClient> p) {
        provider = p;
    }

    public static WeatherServiceFactory create(javax.inject.Provider<app.core.prefs.CachedHttpClient> p) {
        return new WeatherServiceFactory(p);
    }

    @Override
    public com.brivirel.gm.weather.impl.WeatherApiClient get() {
        var client = app.di.factory.WeatherModule.createWeatherService(provider.get());
        // Rejects a null client with a NullPointerException carrying this message before the cast.
        dagger.internal.Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
        return (com.brivirel.gm.weather.impl.WeatherApiClient) client;
    }
}
