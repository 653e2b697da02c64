package app.sleep.ui;

import app.core.prefs.VolumeController;
import app.playlist.TimerSettings;
import e.f.a.util.TimeFormatter;
import dagger.MembersInjector;

/**
 * Writes straight into VolumeSeekPresenter's public fields. Nothing is checked, and each call
 * overwrites the earlier value.
 */
public final class VolumeSeekPresenter_MembersInjector implements
        MembersInjector<VolumeSeekPresenter> {

  public static void injectVolumeManager(VolumeSeekPresenter instance, VolumeController volumeManager) {
    instance.volumeManager = volumeManager;
  }

  public static void injectTimerSettings(VolumeSeekPresenter instance, TimerSettings timerSettings) {
    instance.timerSettings = timerSettings;
  }

  public static void injectTimeFormatter(VolumeSeekPresenter instance, TimeFormatter timeFormatter) {
    instance.timeFormatter = timeFormatter;
  }

    @Override
    public void injectMembers(VolumeSeekPresenter instance) {
        // Fields are set through the static inject methods.
    }
}
