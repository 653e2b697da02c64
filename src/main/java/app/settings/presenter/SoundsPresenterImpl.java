/*
 * Presents the sleep-timer sound settings, combining built-in noise tracks with a music playlist.
 * onResume shows the stored duration, playlist mode and noise tracks and subscribes to the
 * playlist; onPause stops any preview and drops that subscription, so the playlist is cached and
 * shown only while the screen is resumed. Sound choices, duration and playlist mode are written
 * straight to TimerSettings, and a private SoundPreviewPlayer plays previews. Playlist changes are
 * sent to use cases on the I/O scheduler without waiting for a result.
 */
package app.settings.presenter;

import android.content.Context;
import android.util.LongSparseArray;

import app.premium.PremiumPrefs;
import app.playlist.TimerSettings;
import app.settings.fragment.AddMusicFragment;
import app.sleeptimer.data.GetPlaylistById;
import app.sleeptimer.data.GetAllPlaylistTracks;
import app.sleeptimer.data.RemovePlaylistTracks;
import app.ui.navigation.MainNavigator;
import app.sound.SoundCatalog;
import app.sound.SoundPreviewPlayer;
import e.f.a.util.TimeFormatter;
import com.brivirel.gm.data.domain.entity.SleepFactorItem;
import com.brivirel.gm.data.impl.parcelable.MusicTrackMapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;
import app.base.Analytics;
import app.core.ui.timer.settings.SleepTimerType;

import java.util.List;

public final class SoundsPresenterImpl extends SoundsPresenter implements SoundPreviewPlayer.PreviewListener {

    private final TimerSettings settings;
    private final SoundCatalog builtInSounds;
    private final TimeFormatter timeFormatter;
    private final PremiumPrefs inAppPrefs;
    private final MainNavigator navigator;
    private final SoundPreviewPlayer soundPlayer;

    private final MusicTrackMapper musicTrackParcelableMapper;

    /**
     * Holds the latest playlist emission; it is null until the first one, which updatePlaylistView
     * shows as an empty list and openPlaylist passes on unchanged.
     */
    private List<? extends SleepFactorItem> playlist;

    private final GetAllPlaylistTracks getPlaylistUseCase;
    private final RemovePlaylistTracks reorderPlaylistUseCase;
    private final GetPlaylistById deleteMusicTrackUseCase;

    /**
     * Disposed and replaced on every subscribePlaylist call, and disposed and cleared in onPause,
     * so at most one playlist subscription is live at a time.
     */
    private Disposable playlistSubscription;

    public SoundsPresenterImpl(@NotNull PremiumPrefs inAppPrefs,
                               @NotNull TimerSettings settings,
                               @NotNull SoundCatalog builtInSounds,
                               @NotNull TimeFormatter timeFormatter,
                               @NotNull MainNavigator navigator,
                               @NotNull MusicTrackMapper musicTrackParcelableMapper,
                               @NotNull GetAllPlaylistTracks getPlaylistUseCase,
                               @NotNull RemovePlaylistTracks reorderPlaylistUseCase,
                               @NotNull GetPlaylistById deleteMusicTrackUseCase,
                               @NotNull Context context) {

        this.inAppPrefs = inAppPrefs;
        this.settings = settings;
        this.builtInSounds = builtInSounds;
        this.timeFormatter = timeFormatter;
        this.navigator = navigator;
        this.musicTrackParcelableMapper = musicTrackParcelableMapper;
        this.getPlaylistUseCase = getPlaylistUseCase;
        this.reorderPlaylistUseCase = reorderPlaylistUseCase;
        this.deleteMusicTrackUseCase = deleteMusicTrackUseCase;
        // The player is owned here, is set not to loop, and has this presenter as its listener, so
        // onPreviewStopped forwards to the view.
        this.soundPlayer = new SoundPreviewPlayer(context);
        this.soundPlayer.setLooping(false);
        this.soundPlayer.setListener(this);
    }

    private final void subscribePlaylist() {
        if (playlistSubscription != null) {
            playlistSubscription.dispose();
        }

        playlistSubscription = getPlaylistUseCase.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<? extends SleepFactorItem>>() {
                    @Override
                    public final void accept(final List<? extends SleepFactorItem> it) {
                        playlist = it;

                        // Every emission is cached, but the view is redrawn only when the timer is
                        // on and in Music mode; otherwise the cached list waits for
                        // setSoundType(1).
                        if (settings.isTimerActive()
                                && settings.getSleepTimerType() == SleepTimerType.Music) {
                            updatePlaylistView();
                        }
                    }
                });
    }

    private final void updatePlaylistView() {
        List<? extends SleepFactorItem> items = playlist;

        // A null cache still shows an empty list through showPlaylist, while an emitted empty list
        // shows the dedicated empty state.
        if (items == null) {
            getView().showPlaylist(CollectionsKt.emptyList());
        } else if (!items.isEmpty()) {
            getView().showPlaylist(items);
        } else {
            getView().showEmptyPlaylist();
        }
    }

    @Override
    public boolean isPremiumAvailable() {
        return inAppPrefs.isPremium();
    }

    @Override
    public void decreaseDuration() {
        // one 5-minute step down, rounded to the step, no less than 5 minutes
        int duration = settings.getSleepTimerDuration() - 5;
        // Rounds down to a multiple of 5: 7 becomes 2 and then 0, which the floor lifts to 5, and
        // 23 becomes 18 and then 15.
        duration -= duration % 5;

        int newDuration = duration >= 5 ? duration : 5;

        settings.setSleepTimerDuration(newDuration);

        String formattedGoal = timeFormatter.formatMinutes(newDuration);
        getView().showSleepDuration(formattedGoal);
    }

    @Override
    public void increaseDuration() {
        // one 5-minute step up, rounded to the step, no more than 45 minutes
        int duration = settings.getSleepTimerDuration() + 5;
        // A duration of 43 becomes 48 and then 45; any value above 45 is capped at 45, so the
        // range is 5 to 45 minutes.
        duration -= (duration % 5);

        int newDuration = duration <= 45 ? duration : 45;

        settings.setSleepTimerDuration(newDuration);

        String formattedGoal = timeFormatter.formatMinutes(newDuration);
        getView().showSleepDuration(formattedGoal);
    }

    @Override
    public void setSoundType(int position) {
        // Any running preview is stopped first, even for a position other than 0 or 1, which
        // changes nothing else.
        stopPreview();
        switch (position) {
            case 0:
                settings.setSleepTimerType(SleepTimerType.Noise);
                getView().showNoiseMode();
                break;

            case 1:
                settings.setSleepTimerType(SleepTimerType.Music);
                // Switching to Music redraws from the cached playlist instead of waiting for a new
                // emission.
                updatePlaylistView();
                break;
        }
    }

    @Override
    public void stopPreview() {
        // The view is told only when a preview was actually playing.
        if (soundPlayer.isPlaying()){
            soundPlayer.stopPreview();
            getView().onPlaybackStopped();
        }
    }

    @Override
    public void deleteTrack(SleepFactorItem item) {
        stopPreview();
        // The item's id is sent on the I/O scheduler, and nothing here updates the view or the
        // cached playlist.
        deleteMusicTrackUseCase.executeWithParams(item.getId())
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    @Override
    public void reorderPlaylist(List<? extends SleepFactorItem> items) {
        setPlaybackEnabled(false);
        // The new order is sent on the I/O scheduler, and nothing here updates the cache or the
        // view.
        reorderPlaylistUseCase.executeWithParams(items)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    @Override
    public void setPlaybackEnabled(boolean isChecked) {

    }

    @Override
    public void onPreviewStopped() {
        getView().onPlaybackStopped();
    }

    @Override
    public void playTrack(SleepFactorItem item) {
        // Previews by the item's title and leaves the stored noise choice unchanged.
        soundPlayer.playPreview(item.getTitle());
    }

    @Override
    public void selectSound(SleepFactorItem item) {
        // Without premium, picking an item whose isSelected is true is refused: the view is reset
        // to the stored noise id and the premium source is logged. Otherwise the id is saved and
        // the track is previewed.
        if (!isPremiumAvailable() && item.isSelected()) {
            getView().showSoundSelected(settings.getTimerNoise());
            Analytics.logPremiumSource("NightMusicSettings");
        } else {
            settings.setTimerNoise(item.getId());
            soundPlayer.playPreview(item.getTitle());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        String formattedDuration = timeFormatter.formatMinutes(settings.getSleepTimerDuration());
        getView().showSleepDuration(formattedDuration);
        getView().showPlaylistMode(settings.getPlaylistMode());
        subscribePlaylist();

        LongSparseArray<SleepFactorItem> noiseTracks = builtInSounds.getNoiseTracks();
        getView().showSounds(noiseTracks, settings.getTimerNoise(), isPremiumAvailable());
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops any preview before the screen goes away, then clears the subscription so
        // subscribePlaylist starts afresh on the next onResume.
        stopPreview();

        if (playlistSubscription != null) {
            playlistSubscription.dispose();
        }

        playlistSubscription = null;
    }

    @Override
    public void openPlaylist() {
        List<? extends SleepFactorItem> items = playlist;
        // The cached playlist is mapped to parcelable form and passed to a new AddMusicFragment,
        // which the navigator shows.
        navigator.showFragment(AddMusicFragment.Companion.newInstance(musicTrackParcelableMapper.toParcelableList((List<SleepFactorItem>) items), false, false));
    }

    @Override
    public SleepTimerType getSleepTimerType() {
        return settings.getSleepTimerType();
    }

    @Override
    public void togglePlaylistMode() {
        // Cycles from SHUFFLE to REPEAT_ALL to REPEAT_ONE and back to SHUFFLE; any other mode is
        // left as it is, and the view is refreshed either way.
        switch (settings.getPlaylistMode()) {
            case SHUFFLE:
                settings.setPlaylistMode(TimerSettings.TimerPlaylistMode.REPEAT_ALL);
                break;

            case REPEAT_ALL:
                settings.setPlaylistMode(TimerSettings.TimerPlaylistMode.REPEAT_ONE);
                break;

            case REPEAT_ONE:
                settings.setPlaylistMode(TimerSettings.TimerPlaylistMode.SHUFFLE);
                break;
        }

        getView().showPlaylistMode(settings.getPlaylistMode());
    }
}
