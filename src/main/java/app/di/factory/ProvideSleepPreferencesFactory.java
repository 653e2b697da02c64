/*
 * Supplies SleepPreferences constructed by StorageModule.provideSleepPreferences from the Context
 * its provider returns.
 */
package app.di.factory;

import android.content.Context;

import app.core.prefs.SleepPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideSleepPreferencesFactory implements Factory<SleepPreferences> {
    private final Provider<Context> provider;

    public ProvideSleepPreferencesFactory(Provider<Context> provider) {
        this.provider = provider;
    }

    public static ProvideSleepPreferencesFactory create(Provider<Context> provider) {
        return new ProvideSleepPreferencesFactory(provider);
    }

    @Override
    public SleepPreferences get() {
        // Every get builds a new SleepPreferences, since the module method calls new each time, so
        // the null check cannot fail with the shown module code.
        SleepPreferences provideSleepPreferences = StorageModule.provideSleepPreferences((Context) this.provider.get());
        Preconditions.checkNotNull(provideSleepPreferences, "Cannot return null from a non-@Nullable @Provides method");
        return provideSleepPreferences;
    }
}
