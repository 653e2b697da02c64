/*
 * Module hook that initializes the session tracker singleton with the application; the platform
 * config is not used.
 */
package com.brivirel.android.sessiontracker;

import android.app.Application;

import com.brivirel.android.config.PlatformConfig;
import com.brivirel.android.module.ModuleInitializer;

public class SessionTrackerModuleInitializer implements ModuleInitializer {
    @Override
    public void initModule(Application application, PlatformConfig platformConfig) {
        SessionTracker.getInstance().init(application);
    }
}
