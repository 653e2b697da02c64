/*
 * Dagger members injector that writes a VolumeController, taken from its provider on each
 * injectMembers call, into VolumeDialogFragment's volumeManager field.
 */
package app.alarm.dialog;

import app.core.prefs.VolumeController;

public final class AlarmNotifier_MembersInjector implements dagger.MembersInjector<VolumeDialogFragment> {
  public static void injectTimeProvider(VolumeDialogFragment instance,
      VolumeController timeProvider) {
    instance.volumeManager = timeProvider;
  }

  private final javax.inject.Provider<VolumeController> timeProviderProvider;

  public AlarmNotifier_MembersInjector(javax.inject.Provider<VolumeController> timeProviderProvider) {
    this.timeProviderProvider = timeProviderProvider;
  }

  @Override
  public void injectMembers(VolumeDialogFragment instance) {
    injectTimeProvider(instance, timeProviderProvider.get());
  }
}
