/*
 * Supplies PremiumPrefs built by StorageModule.providePremiumPrefs from the Context its provider
 * returns. Each get constructs a new PremiumPrefs, because the module method always calls new.
 */
package app.di.factory;

import android.content.Context;

import app.premium.PremiumPrefs;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidePremiumPrefsFactory implements Factory<PremiumPrefs> {
    private final Provider<Context> provider;

    public ProvidePremiumPrefsFactory(Provider<Context> provider) {
        this.provider = provider;
    }

    public static ProvidePremiumPrefsFactory create(Provider<Context> provider) {
        return new ProvidePremiumPrefsFactory(provider);
    }

    @Override
    public PremiumPrefs get() {
        PremiumPrefs providePremiumPrefs = StorageModule.providePremiumPrefs((Context) this.provider.get());
        Preconditions.checkNotNull(providePremiumPrefs, "Cannot return null from a non-@Nullable @Provides method");
        return providePremiumPrefs;
    }
}
