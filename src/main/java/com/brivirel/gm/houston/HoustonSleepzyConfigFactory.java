/*
 * Tells the ConfigAdapterFactory base class to use HoustonSleepzyConfig as its configuration
 * class.
 */
package com.brivirel.gm.houston;

import com.brivirel.android.houston.ConfigAdapterFactory;

public final class HoustonSleepzyConfigFactory extends ConfigAdapterFactory<HoustonSleepzyConfig> {

    @Override
    public Class<?> getConfigClass() {
        return HoustonSleepzyConfig.class;
    }
}
