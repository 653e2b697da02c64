/*
 * Native settings contract for the regular and small ad unit keys.
 */
package com.ads.config.nativ;

public interface NativeConfigSettings extends ads.config.core.ConfigSettings {
    String getKey();
    String getSmallKey();
}
