/*
 * Each call creates a new ConfigLoader, and nothing is cached here.
 */
package com.brivirel.android.config;

import com.brivirel.android.init.PlatformSettings;

/**
 * Gives Platforms the parsed platforms config from the assets.
 */
public final class ConfigHolderFactory {

    public RemoteConfig getConfigHolder(PlatformSettings settings) {
        return new ConfigLoader().loadFromAssets(settings);
    }
}
