/*
 * Turns a Context from its provider into a new SleepTimerService.Launcher, typed as
 * SleepTimerServiceLauncher, on each get() by way of
 * SleepTimerModule.provideSleepTimerServiceBinding.
 */
package app.di.factory;

import android.content.Context;

import app.main.core.sleeptimer.engine.SleepTimerServiceLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SleepTimerServiceFactory implements Factory<SleepTimerServiceLauncher> {
  private final Provider<Context> contextProvider;

  public SleepTimerServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SleepTimerServiceFactory create(Provider<Context> contextProvider) {
    return new SleepTimerServiceFactory(contextProvider);
  }

  @Override
  public SleepTimerServiceLauncher get() {
    // The Context provider is read only here and never during construction; a null module result
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        SleepTimerModule.provideSleepTimerServiceBinding(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
