/*
 * Builds the playlist SoundsPresenter by forwarding ten collaborators straight into a new
 * SoundsPresenterImpl and returning it under the SoundsPresenter interface. The module keeps no
 * state, so each call yields a fresh presenter. PlaylistPresenterFactory is the caller that
 * supplies every argument from its providers.
 */
package app.playlist.di;

import android.content.Context;

import app.ui.navigation.MainNavigator;
import app.sound.SoundCatalog;
import app.premium.PremiumPrefs;
import app.playlist.TimerSettings;
import app.settings.presenter.SoundsPresenter;
import app.settings.presenter.SoundsPresenterImpl;
import app.sleeptimer.data.GetAllPlaylistTracks;
import app.sleeptimer.data.GetPlaylistById;
import app.sleeptimer.data.RemovePlaylistTracks;
import e.f.a.util.TimeFormatter;
import com.brivirel.gm.data.impl.parcelable.MusicTrackMapper;

public final class PlaylistModule {

    /**
     * Sounds presenter for playlist.
     */
    public final SoundsPresenter providePlaylistPresenter(PremiumPrefs inAppPrefs, TimerSettings settings,
                                             SoundCatalog builtInSounds, TimeFormatter timeFormatter,
                                             MainNavigator navigator, MusicTrackMapper musicTrackParcelableMapper,
                                             GetAllPlaylistTracks getPlaylistUseCase, RemovePlaylistTracks reorderPlaylistUseCase,
                                             GetPlaylistById deleteMusicTrackUseCase, Context context) {
        // Arguments go by position, so this order must track the SoundsPresenterImpl constructor's
        // parameter order and the order PlaylistPresenterFactory uses when it calls this method.
        return new SoundsPresenterImpl(inAppPrefs, settings, builtInSounds, timeFormatter,
                navigator, musicTrackParcelableMapper,
                getPlaylistUseCase, reorderPlaylistUseCase, deleteMusicTrackUseCase, context);
    }
}
