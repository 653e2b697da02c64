/*
 * Wires houston into the app from the platform config. When a houston ApiConfig is present, it
 * copies the key, secret and config URL into a HoustonConfig.Builder. It then takes the asset
 * paths, track id, attribution callback and adapter factory from the infrastructure provider,
 * which must implement HoustonConfigApi, plus the listener from the platform. It builds houston
 * and registers the result with the provider as a disposable. Without a houston section, it only
 * logs that the module config is absent.
 */
package com.brivirel.android.houston;

import android.app.Application;

import androidx.annotation.Keep;

import com.brivirel.android.Platforms;
import com.brivirel.android.config.ApiConfig;
import com.brivirel.android.config.PlatformConfig;
import com.brivirel.android.init.PlatformSettings;
import com.brivirel.android.module.ModuleInitializer;
import com.brivirel.android.module.ModuleType;

@Keep
public class HoustonModule implements ModuleInitializer {

    @Override
    public void initModule(Application application, PlatformConfig config) {
        final ApiConfig houstonConfig = config.getHouston();
        if (houstonConfig != null) {
            final HoustonConfig.Builder builder = new HoustonConfig.Builder();
            builder.setApiKey(houstonConfig.getApiKey());
            builder.setApiSecretKey(houstonConfig.getApiSecretKey());
            // The houston.config_url setting (a system property) overrides the configured URL.
            builder.setConfigUrl(System.getProperty("houston.config_url", houstonConfig.getConfigUrl()));

            final PlatformSettings infrastructureConfig = Platforms.infrastructureConfigProvider;
            // Any other provider type stops initialisation with a RuntimeException.
            if (infrastructureConfig instanceof HoustonConfigApi) {
                final HoustonConfigApi internalInfrastructureConfig = (HoustonConfigApi)infrastructureConfig;
                builder.setConfigAssetsPath(internalInfrastructureConfig.getUserId());
                builder.setConfigSchemaAssetsPath(internalInfrastructureConfig.getBaseUrl());
            } else {
                throw new RuntimeException("Please extend HoustonExtenderApi in your infrastructure provider to support houston");
            }

            final HoustonUtils.HoustonBuilder houstonBuilder = new HoustonUtils.HoustonBuilder();
            houstonBuilder.setContext(application);
            // build() throws a RuntimeException here if the key, secret, assets path or URL is
            // null, so a provider returning null for getUserId fails module start-up.
            houstonBuilder.setSettings(builder.build());
            houstonBuilder.setLdTrackId(((HoustonConfigApi) infrastructureConfig).getAppKey());
            houstonBuilder.setListener(Platforms.INSTANCE.getContextHolder());
            houstonBuilder.setConfig(((HoustonConfigApi) infrastructureConfig).getAttributionCallback());
            houstonBuilder.setAdapterFactory(((HoustonConfigApi) infrastructureConfig).getAdapterFactory());

            ((HoustonConfigApi) infrastructureConfig).addDisposable(houstonBuilder.build());
        } else {
            // A missing houston section is not an error; it is only logged.
            ModuleType.Houston.logModuleConfigAbsent();
        }
    }
}
