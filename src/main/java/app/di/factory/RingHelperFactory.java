/*
 * Builds a RingStateHolder from AlarmModule.createRingPlayer, which takes no inputs.
 */
package app.di.factory;

import com.brivirel.gm.ring.impl.RingStateHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RingHelperFactory implements Factory<RingStateHolder> {
  /**
   * The class has no fields, so this one shared instance serves every caller; get() still calls
   * the module each time.
   */
  private static final RingHelperFactory INSTANCE = new RingHelperFactory();

  public static RingHelperFactory create() {
    return INSTANCE;
  }

  @Override
  public RingStateHolder get() {
    return Preconditions.checkNotNull(
        AlarmModule.createRingPlayer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
