/*
 * Declares the single inject method that fills a RemindersFragment's dependencies.
 */
package app.di.reminder;

import app.settings.fragment.RemindersFragment;

public interface ReminderInjector {


  void inject(RemindersFragment fragment);

}
