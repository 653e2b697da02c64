/*
 * Creates a ReminderPresenter by constructing a DefaultReminderPresenter from timer settings and a
 * reminder service launcher. It returns a new object on each call.
 */
package app.di.reminder;

import app.reminder.ReminderServiceLauncher;
import app.settings.presenter.DefaultReminderPresenter;
import app.settings.presenter.ReminderPresenter;
import app.playlist.TimerSettings;

public final class ReminderModule {

  public final ReminderPresenter provideReminder(TimerSettings settings,
                                                 ReminderServiceLauncher reminderServiceLauncher) {
    return new DefaultReminderPresenter(settings, reminderServiceLauncher);
  }
}
