/*
 * Dagger members injector for WeekDaysDialog: injectMembers takes one TimeProvider from its
 * provider and stores it in the dialog's timeProvider field, and the static method sets that field
 * on a given instance.
 */
package app.alarm.dialog;

import com.brivirel.gm.alarm.impl.TimeProvider;

public final class AlarmSettingsPresenter_MembersInjector implements dagger.MembersInjector<WeekDaysDialog> {
  public static void injectTimeProvider(WeekDaysDialog instance, TimeProvider timeProvider) {
    instance.timeProvider = timeProvider;
  }

  private final javax.inject.Provider<TimeProvider> timeProviderProvider;

  public AlarmSettingsPresenter_MembersInjector(javax.inject.Provider<TimeProvider> timeProviderProvider) {
    this.timeProviderProvider = timeProviderProvider;
  }

  @Override
  public void injectMembers(WeekDaysDialog instance) {
    injectTimeProvider(instance, timeProviderProvider.get());
  }
}
