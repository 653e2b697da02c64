/*
 * Dagger factory that makes WeatherWorker.WeatherWorkerFactory instances from four providers. The
 * constructor and create only store the providers; each get() call builds a new
 * WeatherWorkerFactory and passes it the Provider objects themselves, not values obtained from
 * them.
 */
package com.brivirel.gm.weather.impl;

import android.content.Context;

import app.alarm.data.ItemDataSource;
import app.playlist.TimerSettings;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WeatherWorkerFactory_Factory implements Factory<WeatherWorker.WeatherWorkerFactory> {
    private final Provider<Context> contextProvider;
    /**
     * settingsProvider carries ItemDataSource and dataSourceProvider carries TimerSettings; they
     * are passed on by position in this order, so the order must match the WeatherWorkerFactory
     * constructor.
     */
    private final Provider<ItemDataSource> settingsProvider;
    private final Provider<TimerSettings> dataSourceProvider;
    private final Provider<WeatherApiClient> feedClientProvider;

    public WeatherWorkerFactory_Factory(Provider<Context> contextProvider, Provider<ItemDataSource> settingsProvider, Provider<TimerSettings> dataSourceProvider, Provider<WeatherApiClient> feedClientProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.feedClientProvider = feedClientProvider;
    }


    @Override
    public WeatherWorker.WeatherWorkerFactory get() {
        // A new instance on every call; nothing is cached here.
        return new WeatherWorker.WeatherWorkerFactory(contextProvider, settingsProvider, dataSourceProvider, feedClientProvider);
    }

    public static WeatherWorkerFactory_Factory create(Provider<Context> contextProvider, Provider<ItemDataSource> settingsProvider, Provider<TimerSettings> dataSourceProvider, Provider<WeatherApiClient> feedClientProvider) {
        return new WeatherWorkerFactory_Factory(contextProvider, settingsProvider, dataSourceProvider, feedClientProvider);
    }
}
