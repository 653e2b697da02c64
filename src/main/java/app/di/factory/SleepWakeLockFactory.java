/*
 * Creates the sleep timer's partial wake lock holder through the static provideSleepWakeLock,
 * which forwards a Context to SleepTimerModule.provideSleepWakeLock.
 */
package app.di.factory;

import android.content.Context;

import com.brivirel.gm.sleep.impl.service.WakeLockHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SleepWakeLockFactory implements
    Factory<WakeLockHolder> {
  /**
   * Takes the Context directly, not through a provider, and returns a new WakeLockHolder on each
   * call, never null.
   */
  public static WakeLockHolder provideSleepWakeLock(Context context) {
    return Preconditions.checkNotNull(
        SleepTimerModule.provideSleepWakeLock(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Only the static method provides instances.
  @Override
  public WakeLockHolder get() {
    throw new UnsupportedOperationException();
  }
}
