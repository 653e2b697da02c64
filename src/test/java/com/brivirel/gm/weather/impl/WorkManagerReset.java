package com.brivirel.gm.weather.impl;

import androidx.work.impl.WorkManagerImpl;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each test gets a fresh App, whose onCreate initializes WorkManager; WorkManager keeps its
 * instance in static fields, which outlive the test. They are cleared before each App is made.
 */
public final class WorkManagerReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
                Field field = WorkManagerImpl.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
