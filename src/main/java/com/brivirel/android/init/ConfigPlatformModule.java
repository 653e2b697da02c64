/*
 * Init flow that picks the platform configuration matching this build from the remote config, then
 * starts the session tracker, Adjust and transaction manager modules with it. An invalid config
 * throws. If no distribution or premium entry matches, the module stays disabled and no error is
 * raised.
 */
package com.brivirel.android.init;

import com.brivirel.android.Platforms;
import com.brivirel.android.config.ConfigKt;
import com.brivirel.android.config.DistributionConfig;
import com.brivirel.android.config.PlatformConfig;
import com.brivirel.android.config.RemoteConfig;
import com.brivirel.android.module.ModuleType;

public final class ConfigPlatformModule extends BaseModuleHolder {

  @Override
  public void onConfig(RemoteConfig configHolder) {
    if (!ConfigKt.isValid(configHolder)) {
      throw new RuntimeException("Platforms config not valid!");
    }

    DistributionConfig distributionConfig = null;
    // The first entry whose distribution type equals the build's wins, and later entries of the
    // same type are ignored.
    for (DistributionConfig config : configHolder.getPlatforms()) {
      if (config.getDistributionType() == Platforms.INSTANCE.getDistributionType()) {
        distributionConfig = config;
        break;
      }
    }

    PlatformConfig foundConfig = null;
    if (distributionConfig != null) {
      Iterable<PlatformConfig> configs = distributionConfig.getConfigs();
      // A distribution with no config list is treated as no match.
      if (configs != null) {
        for (PlatformConfig config : configs) {
          if (config.getPremiumConfiguration() == Platforms.INSTANCE.getPremiumConfiguration()) {
            foundConfig = config;
            break;
          }
        }
      }
    }
    if (foundConfig != null) {
      ConfigKt.initModulesIfExistWithConfig(foundConfig,
          new ModuleType[]{ModuleType.SessionTracker, ModuleType.Adjust, ModuleType.TransactionManager});
      // isEnabled becomes true only on this path.
      this.setEnabled(true);
    }
  }
}
