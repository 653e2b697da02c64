/*
 * Supplies WakeLockHolder objects by fetching a Context from its provider on each get() and
 * passing it to AppModule.provideScreenWakeLockHelper. That method builds a new holder with a
 * fixed string and screen-waking flags, and a null result throws instead of being returned.
 */
package app.di;

import android.content.Context;

import com.brivirel.gm.sleep.impl.service.WakeLockHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WakeLockHelperFactory implements Factory<WakeLockHolder> {
  private final app.di.AppModule module;
  private final Provider<Context> contextProvider;

  public WakeLockHelperFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WakeLockHolder get() {
    WakeLockHolder holder = module.provideScreenWakeLockHelper(contextProvider.get());
    Preconditions.checkNotNull(holder, "Cannot return null from a non-@Nullable @Provides method");
    return holder;
  }

  public static WakeLockHelperFactory create(
      app.di.AppModule module, Provider<Context> contextProvider) {
    return new WakeLockHelperFactory(module, contextProvider);
  }
}
