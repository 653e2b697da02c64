/*
 * Screen contract for the sleep-timer sound settings, covering duration text, playlist mode, the
 * playlist or its empty state, the noise track list with its selection and premium flag, and the
 * end of a preview.
 */
package app.settings.presenter;

import android.util.LongSparseArray;

import app.playlist.TimerSettings;
import app.ui.mvp.MvpView;
import com.brivirel.gm.data.domain.entity.SleepFactorItem;

import java.util.List;

public interface SoundsView extends MvpView {

    void showSleepDuration(String text);

    void showPlaylistMode(TimerSettings.TimerPlaylistMode playMode);

    void showPlaylist(List<? extends SleepFactorItem> playlist);

    void showSounds(LongSparseArray<SleepFactorItem> noiseTracks, long selectedTrackId, boolean inAppEnabled);

    void showNoiseMode();

    void showEmptyPlaylist();

    void onPlaybackStopped();

    void showSoundSelected(long soundId);

}
