package app.alarm.dialog;

import com.brivirel.gm.alarm.impl.TimeProvider;

public final class AlarmSettingsPresenter_MembersInjector implements dagger.MembersInjector<WeekDaysDialog> {
  /**
   * Sets WeekDaysDialog.timeProvider directly, so that field must stay non-private.
   */
  public static void injectTimeProvider(WeekDaysDialog instance, TimeProvider timeProvider) {
    instance.timeProvider = timeProvider;
  }
}
