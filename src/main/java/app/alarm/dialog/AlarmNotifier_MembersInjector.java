package app.alarm.dialog;

import app.core.prefs.VolumeController;

public final class AlarmNotifier_MembersInjector implements f.b_2<VolumeDialogFragment> {
  /**
   * Assigns the given VolumeController to VolumeDialogFragment.volumeManager on the target.
   */
  public static void injectTimeProvider(VolumeDialogFragment instance,
      VolumeController timeProvider) {
    instance.volumeManager = timeProvider;
  }
}
