/*
 * Supplies a SleepSessionSource built by PresenterModule.createViewPresenter from a
 * SleepRepository that is taken from its provider on every get() call.
 */
package app.di.factory;

import app.alarm.data.SleepRepository;
import sleep.session.SleepSessionSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigFactory2 implements Factory<SleepSessionSource> {
  private final Provider<SleepRepository> storageProvider;

  public ConfigFactory2(Provider<SleepRepository> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static ConfigFactory2 create(Provider<SleepRepository> storageProvider) {
    return new ConfigFactory2(storageProvider);
  }

  @Override
  public SleepSessionSource get() {
    // A null from the module becomes a NullPointerException with this message instead of reaching
    // the caller.
    return Preconditions.checkNotNull(
        PresenterModule.createViewPresenter(storageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
