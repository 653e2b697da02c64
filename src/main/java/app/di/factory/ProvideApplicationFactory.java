/*
 * Exposes the Application held by an AppModule instance as an injectable value. Unlike the
 * static-call factories here, it asks a module object through getApplication, and it fails with
 * NullPointerException if that returns null.
 */
package app.di.factory;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideApplicationFactory implements Factory<Application> {
    private final AppModule module;

    public ProvideApplicationFactory(AppModule appModule) {
        this.module = appModule;
    }

    public static ProvideApplicationFactory create(AppModule appModule) {
        return new ProvideApplicationFactory(appModule);
    }

    @Override
    public Application get() {
        return (Application) Preconditions.checkNotNull(this.module.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
