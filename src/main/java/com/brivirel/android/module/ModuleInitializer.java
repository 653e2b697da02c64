/*
 * An implementation receives the Application and the parsed PlatformConfig in a single initModule
 * call.
 */
package com.brivirel.android.module;

import android.app.Application;

import com.brivirel.android.config.PlatformConfig;

/**
 * Entry point of a platform module; ModuleType loads the implementer by class name.
 */
public interface ModuleInitializer {

    void initModule(Application app, PlatformConfig config);
}
