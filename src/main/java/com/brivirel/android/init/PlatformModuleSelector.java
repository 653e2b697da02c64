/*
 * Chooses which init flow will receive the remote config, based on which optional modules are
 * present in the build.
 */
package com.brivirel.android.init;

import com.brivirel.android.module.ModuleAvailability;
import com.brivirel.android.module.ModuleType;

public final class PlatformModuleSelector {

    public final ConfigListener select() {
        BaseModuleHolder baseModuleHolder;
        // Checked in priority order: Braze selects DefaultInitFlow even when other modules are
        // present. Houston also needs TransactionManager. TransactionManager alone gives
        // ConfigPlatformModule, and with none of these the method throws.
        if (ModuleAvailability.INSTANCE.isModuleAvailable(ModuleType.Braze)) {
            baseModuleHolder = new DefaultInitFlow();
        } else if (ModuleAvailability.INSTANCE.isModuleAvailable(ModuleType.Houston) & ModuleAvailability.INSTANCE.isModuleAvailable(ModuleType.TransactionManager)) {
            baseModuleHolder = new HoustonInitFlow();
        } else if (ModuleAvailability.INSTANCE.isModuleAvailable(ModuleType.TransactionManager)) {
            baseModuleHolder = new ConfigPlatformModule();
        } else {
            throw new RuntimeException("No modules to init, please add platforms modules to your project build.gradle");
        }
        ConfigListener configListener = (ConfigListener) baseModuleHolder;
        return configListener;
    }
}
