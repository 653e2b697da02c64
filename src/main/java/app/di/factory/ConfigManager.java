/*
 * Subscribes once in the constructor and stores each emitted config in a volatile field, so
 * getConfig on any thread sees the newest value written.
 */
package app.di.factory;

import com.brivirel.gm.houston.HoustonSleepzyConfig;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Keeps the latest remote config delivered by the app's config subject; null until the first one
 * arrives.
 */
public final class ConfigManager {
    private volatile HoustonSleepzyConfig config;

    public ConfigManager(Observable<HoustonSleepzyConfig> configs) {
        configs.subscribe(new Consumer<HoustonSleepzyConfig>() {
            @Override
            public void accept(HoustonSleepzyConfig value) {
                config = value;
            }
        });
    }

    public HoustonSleepzyConfig getConfig() {
        return config;
    }
}
