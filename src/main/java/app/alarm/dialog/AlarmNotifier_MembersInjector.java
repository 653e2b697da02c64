package app.alarm.dialog;

import app.core.prefs.VolumeController;

public final class AlarmNotifier_MembersInjector implements dagger.MembersInjector<VolumeDialogFragment> {
  /**
   * Assigns the given VolumeController to VolumeDialogFragment.volumeManager on the target.
   */
  public static void injectTimeProvider(VolumeDialogFragment instance,
      VolumeController timeProvider) {
    instance.volumeManager = timeProvider;
  }
}
