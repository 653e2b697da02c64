/*
 * Gives SleepTimerDialogFragment its settings through Dagger: injectMembers takes a TimerSettings
 * from the provider and stores it in the fragment's settings field through injectSettings.
 */
package app.ui.settings.injection;

import app.playlist.TimerSettings;

public final class FeatureMembersInjector implements dagger.MembersInjector<SleepTimerDialogFragment> {
    public static void injectSettings(SleepTimerDialogFragment sleepTimerDialogFragment, TimerSettings timerSettings) {
        sleepTimerDialogFragment.settings = timerSettings;
    }

  private final javax.inject.Provider<TimerSettings> timerSettingsProvider;

  public FeatureMembersInjector(javax.inject.Provider<TimerSettings> timerSettingsProvider) {
    this.timerSettingsProvider = timerSettingsProvider;
  }

  @Override
  public void injectMembers(SleepTimerDialogFragment instance) {
    // get() runs on every injection, so calling it repeatedly can replace the stored settings
    // object.
    injectSettings(instance, timerSettingsProvider.get());
  }
}
