/*
 * A Robolectric lifecycle plugin whose onSetupApplicationState uses reflection to reset static
 * fields of WorkManager and of the app's own singletons before each test's application is set up.
 * get and set read and write a named static field of a class loaded by name, ignoring access
 * modifiers. Any reflective failure, such as a renamed field, becomes an IllegalStateException, so
 * the run fails at setup instead of carrying state into the next test.
 */
package com.brivirel.gm.app;

import androidx.work.impl.WorkManagerImpl;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each test creates a new App, as a new process would. What a process sets up once and keeps in
 * static fields would outlive a test (the test classes share one class loader), so those fields
 * are put back before each test's App is created. Registered in META-INF/services.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            // WorkManager.initialize runs once a process; the last one's database is closed. It is
            // opened first: closing it while a worker thread opens it deadlocks Room's close lock
            // with the open helper's.
            WorkManagerImpl workManager = (WorkManagerImpl) get("androidx.work.impl.WorkManagerImpl", "sDefaultInstance");
            if (workManager != null) {
                // getWritableDatabase returns only once the database is open, so the close that
                // follows cannot overlap an open in progress.
                workManager.getWorkDatabase().getOpenHelper().getWritableDatabase();
                workManager.getWorkDatabase().close();
            }
            set("androidx.work.impl.WorkManagerImpl", "sDelegatedInstance", null);
            set("androidx.work.impl.WorkManagerImpl", "sDefaultInstance", null);
            // Platforms.start and the session tracker take the first application only.
            set("com.brivirel.android.ApplicationHolder", "application", null);
            set("com.brivirel.android.sessiontracker.SessionTracker", "instance", null);
            // The analytics SDK keeps the first configuration and the events logger built for it.
            set("com.brivirel.android.BrivirelSdk", "sConfig", null);
            set("com.brivirel.android.BrivirelSdk", "sConfigListeners", new CopyOnWriteArrayList<>());
            // The logger's no-argument constructor is reached through setAccessible in case it is
            // not public; the new instance replaces the one built for the last configuration.
            Constructor<?> logger = Class.forName("com.brivirel.android.DeferredSdkLogger").getDeclaredConstructor();
            logger.setAccessible(true);
            set("com.brivirel.android.BrivirelSdk", "sEventsLogger", logger.newInstance());
            // Whether the sleep service was asked to run.
            set("com.brivirel.gm.sleep.impl.service.SleepService$ServiceSleepController", "running", false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object get(String className, String fieldName) throws ReflectiveOperationException {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        // The receiver is null because every field handled here is static.
        return field.get(null);
    }

    private static void set(String className, String fieldName, Object value) throws ReflectiveOperationException {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(null, value);
    }
}
