/*
 * Supplies TrackSelectionPresenter instances by pairing a PlaylistModule with one Provider per
 * argument of providePlaylist. Construction only stores the references. Each get() pulls a value
 * from all six providers, passes them by position to the module and throws NullPointerException if
 * the result is null. Nothing is cached, so whether calls share collaborators depends on the
 * providers given.
 */
package app.di.playlist;

import android.app.Application;

import app.ui.navigation.MainNavigator;
import app.sleeptimer.data.AddPlaylistTracks;
import app.settings.presenter.TrackSelectionPresenter;

import e.f.a.util.PermissionHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class PlaylistModuleFactory implements Factory<TrackSelectionPresenter> {
  private final PlaylistModule module;

  private final Provider<Application> contextProvider;

  private final Provider<PermissionHelper> permissionUtilProvider;

  private final Provider<MainNavigator> navigatorProvider;

  /**
   * Shares its type with playlistSchedulerProvider, so constructor position alone decides which
   * scheduler fills which role.
   */
  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Scheduler> playlistSchedulerProvider;

  private final Provider<AddPlaylistTracks> addTracksUseCaseProvider;

  /**
   * Keeps each argument as given with no null checks. A null provider fails only when get() calls
   * it.
   */
  public PlaylistModuleFactory(
      PlaylistModule module,
      Provider<Application> contextProvider,
      Provider<PermissionHelper> permissionUtilProvider,
      Provider<MainNavigator> navigatorProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> playlistSchedulerProvider,
      Provider<AddPlaylistTracks> addTracksUseCaseProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.navigatorProvider = navigatorProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.playlistSchedulerProvider = playlistSchedulerProvider;
    this.addTracksUseCaseProvider = addTracksUseCaseProvider;
  }

  @Override
  public TrackSelectionPresenter get() {
    // Arguments are evaluated left to right, so the providers are asked in the order listed. The
    // module returns a new object, so the null check passes.
    return Preconditions.checkNotNull(
        module.providePlaylist(
            contextProvider.get(),
            permissionUtilProvider.get(),
            navigatorProvider.get(),
            mainSchedulerProvider.get(),
            playlistSchedulerProvider.get(),
            addTracksUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, with identical argument order.
   */
  public static PlaylistModuleFactory create(
      PlaylistModule module,
      Provider<Application> contextProvider,
      Provider<PermissionHelper> permissionUtilProvider,
      Provider<MainNavigator> navigatorProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Scheduler> playlistSchedulerProvider,
      Provider<AddPlaylistTracks> addTracksUseCaseProvider) {
    return new PlaylistModuleFactory(
        module,
        contextProvider,
        permissionUtilProvider,
        navigatorProvider,
        mainSchedulerProvider,
        playlistSchedulerProvider,
        addTracksUseCaseProvider);
  }
}
