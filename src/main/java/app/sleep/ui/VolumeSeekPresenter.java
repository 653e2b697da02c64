/*
 * Keeps a bound view's play/pause and music-for-sleep buttons in step with sleep timer statuses,
 * and sends seek bar moves straight to the music stream volume. bindView has to run before
 * setSleepTimerState, because updateControls finds every button through the stored view. Each
 * setSleepTimerState call compares the new status with the previous one and latches a timer that
 * ran out on its own into pausedByTimer. It then redraws the buttons and keeps the new status for
 * the next comparison. reset drops the status and both flags.
 */
package app.sleep.ui;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.brivirel.gm.common.view.CheckableImageButton;
import com.brivirel.gm.sleeptimer.impl.SleepTimerMusicPlayer.PlayerState;

import app.core.prefs.VolumeController;
import app.playlist.TimerSettings;
import app.sleeptimer.data.SleepTimerStatus;
import e.f.a.util.TimeFormatter;
import app.resources.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class VolumeSeekPresenter implements SeekBar.OnSeekBarChangeListener {

    /**
     * These public fields are written by VolumeSeekPresenter_MembersInjector after the factory
     * creates the object.
     */
    public TimeFormatter timeFormatter;
    public TimerSettings timerSettings;
    /**
     * Must be injected before any progress change arrives, because onProgressChanged calls it
     * without a null check.
     */
    public VolumeController volumeManager;

    private View view;
    private boolean initialized;
    private SleepTimerStatus sleepTimer;
    /**
     * Set to true only in setSleepTimerState and cleared only by reset, so it stays true even if
     * later statuses become active again.
     */
    private boolean pausedByTimer;

    public void markInitialized() {
        if (initialized) {
            return;
        }

        initialized = true;
    }

    public void bindView(View view) {
        // Throws at once on a null view instead of failing later in updateControls.
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
        markInitialized();

        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context, "view.context");
    }

    public void setSleepTimerState(SleepTimerStatus stateHolder) {
        // The timer finished on its own: it was active before and is now completed
        boolean playerStateChanged = !pausedByTimer && sleepTimer != null
                && stateHolder != null
                && sleepTimer.isActive() && !stateHolder.isActive()
                && stateHolder.isCompleted();
        // Example: the previous status is active, the new one is inactive and completed, and the
        // flag is false, so the flag turns true. If either status is null, or the new one is
        // inactive but not completed, the flag stays as it was.
        if (playerStateChanged) this.pausedByTimer = true;
        // updateControls reads only the new status and the flag, so replacing sleepTimer
        // afterwards does not affect it.
        updateControls(stateHolder);
        this.sleepTimer = stateHolder;
    }

    private void updateControls(SleepTimerStatus stateHolder) {
        // With no status, both buttons are disabled and play/pause is unchecked.
        if (stateHolder == null) {
            CheckableImageButton imbPlayPause = (CheckableImageButton)view.findViewById(ViewIds.imbPlayPause);
            Intrinsics.checkExpressionValueIsNotNull((Object) imbPlayPause, "view.imbPlayPause");
            imbPlayPause.setChecked(false);
            ImageButton imbPlayPause2 = (CheckableImageButton)view.findViewById(ViewIds.imbPlayPause);
            Intrinsics.checkExpressionValueIsNotNull((Object) imbPlayPause2, "view.imbPlayPause");
            imbPlayPause2.setEnabled(false);
            Button btnMusicForSleep = (Button)view.findViewById(ViewIds.btnMusicForSleep);
            Intrinsics.checkExpressionValueIsNotNull((Object) btnMusicForSleep, "view.btnMusicForSleep");
            btnMusicForSleep.setEnabled(false);
            return;
        }
        // Any non-null status first enables both buttons. The branches below mainly choose the
        // checked state.
        ImageButton imbPlayPause = (CheckableImageButton)view.findViewById(ViewIds.imbPlayPause);
        Intrinsics.checkExpressionValueIsNotNull((Object) imbPlayPause, "view.imbPlayPause");
        imbPlayPause.setEnabled(true);
        Button btnMusicForSleep = (Button)view.findViewById(ViewIds.btnMusicForSleep);
        Intrinsics.checkExpressionValueIsNotNull((Object) btnMusicForSleep, "view.btnMusicForSleep");
        btnMusicForSleep.setEnabled(true);
        // Active timer: the button is checked only while the player reports Playing. Paused or any
        // other player state leaves it unchecked.
        if (stateHolder.isActive()) {
            if (stateHolder.getPlayerState() == PlayerState.Playing) {
                CheckableImageButton imbPlayPause2 = (CheckableImageButton)view.findViewById(ViewIds.imbPlayPause);
                Intrinsics.checkExpressionValueIsNotNull((Object) imbPlayPause2, "view.imbPlayPause");
                imbPlayPause2.setChecked(true);
                return;
            }
            if (stateHolder.getPlayerState() == PlayerState.Paused) {
                CheckableImageButton imbPlayPause3 = (CheckableImageButton)view.findViewById(ViewIds.imbPlayPause);
                Intrinsics.checkExpressionValueIsNotNull((Object) imbPlayPause3, "view.imbPlayPause");
                imbPlayPause3.setChecked(false);
                return;
            }
            CheckableImageButton imbPlayPause4 = (CheckableImageButton)view.findViewById(ViewIds.imbPlayPause);
            Intrinsics.checkExpressionValueIsNotNull((Object) imbPlayPause4, "view.imbPlayPause");
            imbPlayPause4.setChecked(false);
        } else if (!stateHolder.isActive()) {
            // Inactive with the latch set: only uncheck, and keep both buttons enabled from above.
            if (pausedByTimer) {
                CheckableImageButton imbPlayPause5 = (CheckableImageButton)view.findViewById(ViewIds.imbPlayPause);
                Intrinsics.checkExpressionValueIsNotNull((Object) imbPlayPause5, "view.imbPlayPause");
                imbPlayPause5.setChecked(false);
                return;
            }
            CheckableImageButton imbPlayPause6 = (CheckableImageButton)view.findViewById(ViewIds.imbPlayPause);
            Intrinsics.checkExpressionValueIsNotNull((Object) imbPlayPause6, "view.imbPlayPause");
            imbPlayPause6.setChecked(false);
            ImageButton imbPlayPause7 = (CheckableImageButton)view.findViewById(ViewIds.imbPlayPause);
            Intrinsics.checkExpressionValueIsNotNull((Object) imbPlayPause7, "view.imbPlayPause");
            imbPlayPause7.setEnabled(true);
            Button btnMusicForSleep2 = (Button)view.findViewById(ViewIds.btnMusicForSleep);
            Intrinsics.checkExpressionValueIsNotNull((Object) btnMusicForSleep2, "view.btnMusicForSleep");
            btnMusicForSleep2.setEnabled(true);
        }
    }

    public void reset() {
        sleepTimer = null;
        initialized = false;
        pausedByTimer = false;
    }

    public boolean isPausedByTimer() {
        return pausedByTimer;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Progress goes unchanged to the music stream as the volume index, whether or not the
        // change came from the user.
        volumeManager.setVolume(AudioManager.STREAM_MUSIC, progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
