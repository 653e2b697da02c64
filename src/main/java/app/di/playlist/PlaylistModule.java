/*
 * Creates a TrackSelectionPresenter by building a DefaultTrackSelectionPresenter from six
 * collaborators. It builds a new one on each call, and the module keeps no state.
 */
package app.di.playlist;

import android.app.Application;

import app.ui.navigation.MainNavigator;
import app.sleeptimer.data.AddPlaylistTracks;
import app.settings.presenter.DefaultTrackSelectionPresenter;
import app.settings.presenter.TrackSelectionPresenter;

import e.f.a.util.PermissionHelper;

import io.reactivex.Scheduler;

public final class PlaylistModule {

  /**
   * mainScheduler and playlistScheduler share the type Scheduler. Swapping them at a call site
   * still compiles but hands each role the other scheduler.
   */
  public final TrackSelectionPresenter providePlaylist(Application context,
                                                       PermissionHelper permissionUtil,
                                                       MainNavigator navigator,
                                                       Scheduler mainScheduler,
                                                       Scheduler playlistScheduler,
                                                       AddPlaylistTracks addTracksUseCase) {
    return new DefaultTrackSelectionPresenter(context,
        permissionUtil,
        navigator,
        mainScheduler,
        playlistScheduler,
        addTracksUseCase);
  }
}
