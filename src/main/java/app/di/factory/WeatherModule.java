/*
 * Builds a new WeatherApiClient over a given CachedHttpClient; WeatherServiceFactory calls it.
 */
package app.di.factory;

import app.core.prefs.CachedHttpClient;
import com.brivirel.gm.weather.impl.WeatherApiClient;

/**
 * Provides weather data.
 */
public class WeatherModule {
    static WeatherApiClient createWeatherService(CachedHttpClient client) {
        return new WeatherApiClient(client);
    }
}
