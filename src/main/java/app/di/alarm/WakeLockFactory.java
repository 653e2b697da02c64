/*
 * Supplies WakeLockHolder instances by passing the Context from its provider to
 * AlarmModule.provideWakeLock on each get(), so every call yields a new holder. A null result
 * throws through Preconditions.checkNotNull.
 */
package app.di.alarm;

import android.content.Context;

import com.brivirel.gm.sleep.impl.service.WakeLockHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WakeLockFactory implements Factory<WakeLockHolder> {
  private final Provider<Context> contextProvider;

  public WakeLockFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WakeLockHolder get() {
    return Preconditions.checkNotNull(AlarmModule.provideWakeLock(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WakeLockFactory create(Provider<Context> contextProvider) {
    return new WakeLockFactory(contextProvider);
  }
}
