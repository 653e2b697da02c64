/*
 * Dagger factory that produces the playlist SoundsPresenter on demand. It holds a PlaylistModule
 * and one Provider per dependency. Each get() pulls a value from every provider, hands the values
 * in fixed order to providePlaylistPresenter, and rejects a null result. It is built through
 * either the constructor or the static create helper, which take identical arguments.
 */
package app.playlist.di;

import android.content.Context;

import app.ui.navigation.MainNavigator;
import app.sound.SoundCatalog;
import app.premium.PremiumPrefs;
import app.playlist.TimerSettings;
import app.settings.presenter.SoundsPresenter;
import app.sleeptimer.data.GetAllPlaylistTracks;
import app.sleeptimer.data.GetPlaylistById;
import app.sleeptimer.data.RemovePlaylistTracks;
import e.f.a.util.TimeFormatter;
import com.brivirel.gm.data.impl.parcelable.MusicTrackMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PlaylistPresenterFactory implements Factory<SoundsPresenter> {
  /**
   * The module whose providePlaylistPresenter method does the actual construction. The field name
   * create has no link to the static create method.
   */
  private final PlaylistModule create;

  /**
   * Providers are stored, not resolved, so dependency lookup is deferred until get() runs.
   */
  private final Provider<PremiumPrefs> inAppPrefsProvider;

  private final Provider<TimerSettings> settingsProvider;

  private final Provider<SoundCatalog> builtInSoundsProvider;

  private final Provider<TimeFormatter> timeFormatterProvider;

  private final Provider<MainNavigator> navigatorProvider;

  private final Provider<MusicTrackMapper> musicTrackParcelableMapperProvider;

  private final Provider<GetAllPlaylistTracks> getPlaylistUseCaseProvider;

  private final Provider<RemovePlaylistTracks> reorderPlaylistUseCaseProvider;

  private final Provider<GetPlaylistById> deleteMusicTrackUseCaseProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only stores references and invokes no provider, so building the factory creates no
   * dependencies.
   */
  public PlaylistPresenterFactory(PlaylistModule create,
      Provider<PremiumPrefs> inAppPrefsProvider, Provider<TimerSettings> settingsProvider,
      Provider<SoundCatalog> builtInSoundsProvider, Provider<TimeFormatter> timeFormatterProvider,
      Provider<MainNavigator> navigatorProvider,
      Provider<MusicTrackMapper> musicTrackParcelableMapperProvider,
      Provider<GetAllPlaylistTracks> getPlaylistUseCaseProvider,
      Provider<RemovePlaylistTracks> reorderPlaylistUseCaseProvider,
      Provider<GetPlaylistById> deleteMusicTrackUseCaseProvider, Provider<Context> contextProvider) {
    this.create = create;
    this.inAppPrefsProvider = inAppPrefsProvider;
    this.settingsProvider = settingsProvider;
    this.builtInSoundsProvider = builtInSoundsProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.navigatorProvider = navigatorProvider;
    this.musicTrackParcelableMapperProvider = musicTrackParcelableMapperProvider;
    this.getPlaylistUseCaseProvider = getPlaylistUseCaseProvider;
    this.reorderPlaylistUseCaseProvider = reorderPlaylistUseCaseProvider;
    this.deleteMusicTrackUseCaseProvider = deleteMusicTrackUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call queries all ten providers afresh and builds a new presenter. Whether the
   * dependencies inside it are shared depends on how those providers are scoped.
   */
  @Override
  public SoundsPresenter get() {
    // Java evaluates the arguments left to right, so the providers are resolved in the module's
    // parameter order before the module is called.
    SoundsPresenter instance = create.providePlaylistPresenter(inAppPrefsProvider.get(), settingsProvider.get(), builtInSoundsProvider.get(), timeFormatterProvider.get(), navigatorProvider.get(), musicTrackParcelableMapperProvider.get(), getPlaylistUseCaseProvider.get(), reorderPlaylistUseCaseProvider.get(), deleteMusicTrackUseCaseProvider.get(), contextProvider.get());
    // If the module returns null, checkNotNull throws a NullPointerException carrying this message
    // instead of handing null onward.
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor with the same argument order. It adds no checks or
   * caching.
   */
  public static PlaylistPresenterFactory create(PlaylistModule create,
      Provider<PremiumPrefs> inAppPrefsProvider, Provider<TimerSettings> settingsProvider,
      Provider<SoundCatalog> builtInSoundsProvider, Provider<TimeFormatter> timeFormatterProvider,
      Provider<MainNavigator> navigatorProvider,
      Provider<MusicTrackMapper> musicTrackParcelableMapperProvider,
      Provider<GetAllPlaylistTracks> getPlaylistUseCaseProvider,
      Provider<RemovePlaylistTracks> reorderPlaylistUseCaseProvider,
      Provider<GetPlaylistById> deleteMusicTrackUseCaseProvider, Provider<Context> contextProvider) {
    return new PlaylistPresenterFactory(create, inAppPrefsProvider, settingsProvider, builtInSoundsProvider, timeFormatterProvider, navigatorProvider, musicTrackParcelableMapperProvider, getPlaylistUseCaseProvider, reorderPlaylistUseCaseProvider, deleteMusicTrackUseCaseProvider, contextProvider);
  }
}
