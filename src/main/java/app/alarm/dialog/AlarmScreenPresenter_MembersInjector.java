/*
 * Dagger members injector that sets a TimePickerDialogFragment's timeFormatter field from a
 * TimeFormatter provider, calling the provider once per injectMembers call.
 */
package app.alarm.dialog;

import e.f.a.util.TimeFormatter;

public final class AlarmScreenPresenter_MembersInjector implements dagger.MembersInjector<TimePickerDialogFragment> {
  public static void injectRingtone(TimePickerDialogFragment instance, TimeFormatter ringtone) {
    instance.timeFormatter = ringtone;
  }

  private final javax.inject.Provider<TimeFormatter> ringtoneProvider;

  public AlarmScreenPresenter_MembersInjector(javax.inject.Provider<TimeFormatter> ringtoneProvider) {
    this.ringtoneProvider = ringtoneProvider;
  }

  @Override
  public void injectMembers(TimePickerDialogFragment instance) {
    injectRingtone(instance, ringtoneProvider.get());
  }
}
