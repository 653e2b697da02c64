/*
 * Wires the rewarded config into BaseConfig: builder defaults plus RewardedConfigDeserializer for
 * parsing updates.
 */
package com.ads.config.rewarded;

import com.google.gson.JsonDeserializer;

import ads.config.core.BaseConfig;
import ads.config.core.LastResultStorage;

public class RewardedConfig extends BaseConfig<RewardedConfigImpl> implements RewardedConfigSettings {

    public RewardedConfig(LastResultStorage lastResultStorage) {
        super("RewardedConfig", lastResultStorage, new RewardedConfigImpl.Builder().build());
    }

    public JsonDeserializer<RewardedConfigImpl> createDeserializer() {
        return new RewardedConfigDeserializer();
    }

}
