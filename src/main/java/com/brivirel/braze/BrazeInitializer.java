/*
 * Module initializer that starts the Appboy SDK only when the platform's settings object also
 * implements BrazeProvider, and otherwise does nothing. It picks the debug or production API key
 * from the config and applies the preset builder. It then lets the provider finish the
 * configuration and passes the result, with the provider's no-creative listener, to the shared
 * manager.
 */
package com.brivirel.braze;

import android.app.Application;

import com.brivirel.android.Platforms;
import com.brivirel.android.config.PlatformConfig;
import com.brivirel.android.init.PlatformSettings;
import com.brivirel.android.module.ModuleInitializer;

public class BrazeInitializer implements ModuleInitializer
{
    @Override
    public void initModule( final Application application, PlatformConfig platformConfig )
    {
        PlatformSettings infrastructureConfigProvider = Platforms.INSTANCE.getInfrastructureConfigProvider();
        Boolean canInitBrazeModule = infrastructureConfigProvider instanceof BrazeProvider;
        if (canInitBrazeModule)
        {
            String apiKey = infrastructureConfigProvider.isDebug() ?
                            platformConfig.getBraze().getApiKeyDebug() :
                            platformConfig.getBraze().getApiKeyProd();

            BrazeConfigBuilder configBuilder = new BrazeConfigBuilder()
                    .configure(platformConfig.getBraze().getFcmSenderId());
            configBuilder.setApiKey(apiKey);

            // The provider builds the final config, so it can override any preset before build.
            com.appboy.configuration.AppboyConfig configuration = ((BrazeProvider)infrastructureConfigProvider).buildConfiguration(configBuilder);
            BrazeManager.getInstance().initialize(configuration, ((BrazeProvider)infrastructureConfigProvider).getNoCreativeManager());
        }
    }
}
