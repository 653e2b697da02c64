/*
 * Supplies PermissionHelper objects to Dagger by passing the injected Context to
 * ServiceModule.providePermissionHelper.
 */
package app.di.factory;

import android.content.Context;

import javax.inject.Provider;

import e.f.a.util.PermissionHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrefsFactory implements Factory<PermissionHelper> {
    private final Provider<Context> contextProvider;

    public PrefsFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PrefsFactory create(Provider<Context> contextProvider) {
        return new PrefsFactory(contextProvider);
    }

    @Override
    public PermissionHelper get() {
        // The Context is pulled on every get() and nothing is cached here, so each call asks
        // ServiceModule for a helper again. A null result becomes a NullPointerException.
        PermissionHelper permissionHelper = ServiceModule.providePermissionHelper(this.contextProvider.get());
        return (PermissionHelper) Preconditions.checkNotNull(permissionHelper, "Cannot return null from a non-@Nullable @Provides method");
    }
}
