package app.alarm.dialog;

import e.f.a.util.TimeFormatter;

public final class AlarmScreenPresenter_MembersInjector implements dagger.MembersInjector<TimePickerDialogFragment> {
  @Override
  public void injectMembers(TimePickerDialogFragment instance) {
    // Fields are set through the static inject methods.
  }

  /**
   * Assigns the given TimeFormatter to TimePickerDialogFragment.timeFormatter; the parameter name
   * does not matter.
   */
  public static void injectRingtone(TimePickerDialogFragment instance, TimeFormatter ringtone) {
    instance.timeFormatter = ringtone;
  }
}
