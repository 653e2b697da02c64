/*
 * Creates a GetAllPlaylistTracks from an ItemOrderRepository through
 * PresenterModule.createRouterTask, resolving the repository provider on each get().
 */
package app.di.factory;

import app.alarm.data.ItemOrderRepository;
import app.sleeptimer.data.GetAllPlaylistTracks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SleepStatsProviderFactory implements Factory<GetAllPlaylistTracks> {
  private final Provider<ItemOrderRepository> storageProvider;

  public SleepStatsProviderFactory(Provider<ItemOrderRepository> storageProvider) {
    this.storageProvider = storageProvider;
  }

  public static SleepStatsProviderFactory create(Provider<ItemOrderRepository> storageProvider) {
    return new SleepStatsProviderFactory(storageProvider);
  }

  @Override
  public GetAllPlaylistTracks get() {
    // Throws NullPointerException if createRouterTask returns null, so consumers need no null
    // check of their own.
    return Preconditions.checkNotNull(
        PresenterModule.createRouterTask(storageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
