/*
 * Serves native ad unit keys from a NativeConfigImpl held by BaseConfig and parsed by
 * NativeConfigDeserializer. Every getter picks the tablet or phone variant through
 * deviceInfo.isTablet().
 */
package com.ads.config.nativ;

import com.google.gson.JsonDeserializer;

import ads.config.core.BaseConfig;
import ads.config.core.LastResultStorage;

public class NativeConfig extends BaseConfig<NativeConfigImpl> implements NativeConfigSettings {

    public NativeConfig(LastResultStorage lastResultStorage) {
        super("NativeConfig", lastResultStorage, new NativeConfigImpl.Builder().build());
    }

    public JsonDeserializer<NativeConfigImpl> createDeserializer() {
        return new NativeConfigDeserializer();
    }

    @Override
    public String getKey() {
        return deviceInfo.isTablet() ? config.getTabletKey() : config.getPhoneKey();
    }

    @Override
    public String getSmallKey() {
        // Picks the small-format key for the current device; it is null if that JSON field was
        // absent.
        return deviceInfo.isTablet() ? config.getTabletKeySmall() : config.getPhoneKeySmall();
    }

}
