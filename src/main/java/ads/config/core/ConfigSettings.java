package ads.config.core;

import io.reactivex.Observable;

/**
 * Settings of one ad format, read from the ads config.
 */
public interface ConfigSettings {

    /**
     * Emits {@link BaseConfig#UPDATED} each time a new config is applied.
     */
    Observable<Integer> observeUpdates();
}
