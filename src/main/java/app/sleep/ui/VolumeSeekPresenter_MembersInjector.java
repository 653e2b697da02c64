/*
 * Dagger members injector that fills the volume controller, timer settings and time formatter
 * fields of a VolumeSeekPresenter. injectMembers takes one value from each stored provider and
 * assigns it through the matching static setter, volume controller first. The presenter can serve
 * as a seek bar listener only after this has run.
 */
package app.sleep.ui;

import app.core.prefs.VolumeController;
import app.playlist.TimerSettings;
import e.f.a.util.TimeFormatter;
import dagger.MembersInjector;

public final class VolumeSeekPresenter_MembersInjector implements
        MembersInjector<VolumeSeekPresenter> {

  /**
   * Assigns the controller that onProgressChanged forwards every volume change to.
   */
  public static void injectVolumeManager(VolumeSeekPresenter instance, VolumeController volumeManager) {
    instance.volumeManager = volumeManager;
  }

  public static void injectTimerSettings(VolumeSeekPresenter instance, TimerSettings timerSettings) {
    instance.timerSettings = timerSettings;
  }

  public static void injectTimeFormatter(VolumeSeekPresenter instance, TimeFormatter timeFormatter) {
    instance.timeFormatter = timeFormatter;
  }

  /**
   * There is one provider per field, and each is queried again on every injectMembers call.
   */
  private final javax.inject.Provider<VolumeController> volumeManagerProvider;
  private final javax.inject.Provider<TimerSettings> timerSettingsProvider;
  private final javax.inject.Provider<TimeFormatter> timeFormatterProvider;

  public VolumeSeekPresenter_MembersInjector(javax.inject.Provider<VolumeController> volumeManagerProvider, javax.inject.Provider<TimerSettings> timerSettingsProvider, javax.inject.Provider<TimeFormatter> timeFormatterProvider) {
    this.volumeManagerProvider = volumeManagerProvider;
    this.timerSettingsProvider = timerSettingsProvider;
    this.timeFormatterProvider = timeFormatterProvider;
  }

  @Override
  public void injectMembers(VolumeSeekPresenter instance) {
    injectVolumeManager(instance, volumeManagerProvider.get());
    injectTimerSettings(instance, timerSettingsProvider.get());
    injectTimeFormatter(instance, timeFormatterProvider.get());
  }
}
