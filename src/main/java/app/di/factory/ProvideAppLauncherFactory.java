/*
 * Produces an AppLauncher from the Application held by its provider, via
 * ServiceModule.provideAppLauncher.
 */
package app.di.factory;

import android.app.Application;

import app.core.prefs.AppLauncher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAppLauncherFactory implements Factory<AppLauncher> {
    private final Provider<Application> provider;

    public ProvideAppLauncherFactory(Provider<Application> provider) {
        this.provider = provider;
    }

    public static ProvideAppLauncherFactory create(Provider<Application> provider) {
        return new ProvideAppLauncherFactory(provider);
    }

    @Override
    public AppLauncher get() {
        // The Application is fetched on every get, and checkNotNull turns a null launcher into a
        // NullPointerException instead of returning it.
        AppLauncher provideAppLauncher = ServiceModule.provideAppLauncher((Application) this.provider.get());
        Preconditions.checkNotNull(provideAppLauncher, "Cannot return null from a non-@Nullable @Provides method");
        return provideAppLauncher;
    }
}
