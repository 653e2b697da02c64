/*
 * Supplies CachedHttpClient objects to Dagger by passing the injected Context to
 * ServiceModule.provideHttpClient.
 */
package app.di.factory;

import android.content.Context;

import javax.inject.Provider;

import app.core.prefs.CachedHttpClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextRepositoryFactory implements Factory<CachedHttpClient> {
    private final Provider<Context> contextProvider;

    public ContextRepositoryFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextRepositoryFactory create(Provider<Context> contextProvider) {
        return new ContextRepositoryFactory(contextProvider);
    }

    @Override
    public CachedHttpClient get() {
        // The Context is read from its provider and ServiceModule.provideHttpClient is called on
        // every get(). This class keeps no client of its own.
        CachedHttpClient cachedHttpClient = ServiceModule.provideHttpClient(this.contextProvider.get());
        // A null from provideHttpClient ends here in a NullPointerException instead of reaching
        // the caller.
        return (CachedHttpClient) Preconditions.checkNotNull(cachedHttpClient, "Cannot return null from a non-@Nullable @Provides method");
    }
}
