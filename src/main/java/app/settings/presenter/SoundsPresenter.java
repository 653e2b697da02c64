/*
 * Declares what the sleep-timer sound screen can ask of its presenter: choosing noise or music
 * mode, picking and previewing sounds, editing and opening the music playlist, cycling the
 * playlist mode, changing the timer duration, and reading the timer type and premium state.
 */
package app.settings.presenter;

import app.core.ui.timer.settings.SleepTimerType;
import app.ui.mvp.BasePresenter;
import com.brivirel.gm.data.domain.entity.SleepFactorItem;

import java.util.List;

public abstract class SoundsPresenter extends BasePresenter<SoundsView> {

    public abstract void setSoundType(int index);

    public abstract void deleteTrack(SleepFactorItem item);

    public abstract void reorderPlaylist(List<? extends SleepFactorItem> items);

    public abstract void setPlaybackEnabled(boolean isEnabled);

    public abstract void playTrack(SleepFactorItem item);

    public abstract void selectSound(SleepFactorItem item);

    public abstract void openPlaylist();

    public abstract void togglePlaylistMode();

    public abstract SleepTimerType getSleepTimerType();

    public abstract boolean isPremiumAvailable();

    public abstract void decreaseDuration();

    public abstract void increaseDuration();

    public abstract void stopPreview();


}
