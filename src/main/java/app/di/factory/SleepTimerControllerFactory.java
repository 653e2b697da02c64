/*
 * Yields a PlaylistProviderFactory by resolving an ItemOrderRepository, two RxJava schedulers and
 * a PermissionHelper, then passing them to SleepTimerModule.provideSleepTimerController. The two
 * schedulers share one type, so only their position keeps them apart; the compiler cannot tell
 * them apart.
 */
package app.di.factory;

import app.alarm.data.ItemOrderRepository;
import e.f.a.util.PermissionHelper;

import com.brivirel.gm.sleeptimer.impl.providers.PlaylistProviderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SleepTimerControllerFactory implements Factory<PlaylistProviderFactory> {
  private final Provider<ItemOrderRepository> storageProvider;

  /**
   * Passed as the module's second argument, which the module names scheduler.
   */
  private final Provider<io.reactivex.Scheduler> clockProvider;

  /**
   * Passed as the module's third argument, which the module names clock; swapping it with
   * clockProvider would still compile.
   */
  private final Provider<io.reactivex.Scheduler> ioProvider;

  /**
   * Supplies the PermissionHelper argument.
   */
  private final Provider<PermissionHelper> settingsProvider;

  public SleepTimerControllerFactory(Provider<ItemOrderRepository> storageProvider,
      Provider<io.reactivex.Scheduler> clockProvider, Provider<io.reactivex.Scheduler> ioProvider,
      Provider<PermissionHelper> settingsProvider) {
    this.storageProvider = storageProvider;
    this.clockProvider = clockProvider;
    this.ioProvider = ioProvider;
    this.settingsProvider = settingsProvider;
  }

  public static SleepTimerControllerFactory create(Provider<ItemOrderRepository> storageProvider,
      Provider<io.reactivex.Scheduler> clockProvider, Provider<io.reactivex.Scheduler> ioProvider,
      Provider<PermissionHelper> settingsProvider) {
    return new SleepTimerControllerFactory(storageProvider, clockProvider, ioProvider, settingsProvider);
  }

  @Override
  public PlaylistProviderFactory get() {
    // All four providers are read left to right before the module call; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        SleepTimerModule.provideSleepTimerController(storageProvider.get(), clockProvider.get(), ioProvider.get(), settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
