/*
 * Supplies ReminderPresenter instances by calling ReminderModule.provideReminder with values
 * pulled from its two providers on every get(). The constructor and the static create method only
 * store references, and nothing is cached. A null module result would raise NullPointerException
 * with the given message.
 */
package app.di.reminder;

import app.reminder.ReminderServiceLauncher;
import app.settings.presenter.ReminderPresenter;
import app.playlist.TimerSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReminderModuleFactory implements Factory<ReminderPresenter> {
  private final ReminderModule module;

  private final Provider<TimerSettings> settingsProvider;

  private final Provider<ReminderServiceLauncher> reminderServiceLauncherProvider;

  public ReminderModuleFactory(
      ReminderModule module,
      Provider<TimerSettings> settingsProvider,
      Provider<ReminderServiceLauncher> reminderServiceLauncherProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.reminderServiceLauncherProvider = reminderServiceLauncherProvider;
  }

  @Override
  public ReminderPresenter get() {
    // The settings provider is asked before the launcher provider. provideReminder returns a new
    // object, so this check passes.
    return Preconditions.checkNotNull(
        module.provideReminder(settingsProvider.get(), reminderServiceLauncherProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ReminderModuleFactory create(
      ReminderModule module,
      Provider<TimerSettings> settingsProvider,
      Provider<ReminderServiceLauncher> reminderServiceLauncherProvider) {
    return new ReminderModuleFactory(module, settingsProvider, reminderServiceLauncherProvider);
  }
}
