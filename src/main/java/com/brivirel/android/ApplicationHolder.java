/*
 * Holds the process-wide Application in a static field that is set once and read through a
 * singleton.
 */
package com.brivirel.android;

import android.app.Application;

public final class ApplicationHolder {

    public static Application application;

    public static final ApplicationHolder instance = new ApplicationHolder();

    /** The same holder under the name most callers use. */
    public static final ApplicationHolder INSTANCE = instance;

    /**
     * Returns global application object.
     */
    public final Application getApplication() {
        Application app = application;
        if (app == null) {
            // Throws Kotlin's UninitializedPropertyAccessException naming app; the throw null
            // after it is not reached and lets the method end without a return.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("app");
            throw null;
        }
        return app;
    }

    public final void setApplication(Application app) {
        synchronized (this) {
            // The first non-null value wins. Later calls are ignored, and passing null leaves the
            // holder uninitialized.
            if (!isInitialized()) {
                application = app;
            }
        }
    }

    private ApplicationHolder() {
    }

    public final Application getApplicationOrThrow() {
        return getApplication();
    }

    public final boolean isInitialized() {
        return application != null;
    }
}
