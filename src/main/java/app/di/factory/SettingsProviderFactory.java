/*
 * Produces a ScreenLockActivityHook by passing the RemoteSettingsLoader from its provider to
 * AppModule.provideSettings. Because provideSettings calls new, each get() returns a distinct
 * hook.
 */
package app.di.factory;

import app.core.prefs.RemoteSettingsLoader;
import app.core.prefs.ScreenLockActivityHook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SettingsProviderFactory implements Factory<ScreenLockActivityHook> {
  private final Provider<RemoteSettingsLoader> preferencesProvider;

  public SettingsProviderFactory(Provider<RemoteSettingsLoader> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static SettingsProviderFactory create(Provider<RemoteSettingsLoader> preferencesProvider) {
    return new SettingsProviderFactory(preferencesProvider);
  }

  @Override
  public ScreenLockActivityHook get() {
    // The result comes from a constructor call and so can never be null; the check only keeps the
    // pattern of the other factories.
    return Preconditions.checkNotNull(
        AppModule.provideSettings(preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
