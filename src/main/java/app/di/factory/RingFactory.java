/*
 * Exposes AlarmPlayer creation through the static provideRing, which forwards a Context and a
 * SoundCatalog to AlarmModule.createRingService.
 */
package app.di.factory;

import android.content.Context;

import app.sound.SoundCatalog;

import com.brivirel.gm.ring.impl.AlarmPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RingFactory implements Factory<AlarmPlayer> {
  /**
   * Callers pass both arguments directly, so no providers are stored; a null from the module
   * throws NullPointerException.
   */
  public static AlarmPlayer provideRing(Context context, SoundCatalog router) {
    return Preconditions.checkNotNull(
        AlarmModule.createRingService(context, router), "Cannot return null from a non-@Nullable @Provides method");
  }

  // Only the static method provides instances.
  @Override
  public AlarmPlayer get() {
    throw new UnsupportedOperationException();
  }
}
