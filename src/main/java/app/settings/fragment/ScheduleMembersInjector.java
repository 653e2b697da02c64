/*
 * Gives RemindersFragment its presenter through Dagger: injectMembers asks the provider for a
 * ReminderPresenter and assigns it to the fragment's presenter field through injectPresenter.
 */
package app.settings.fragment;

import app.settings.presenter.ReminderPresenter;

public final class ScheduleMembersInjector implements dagger.MembersInjector<RemindersFragment> {
    public static void injectPresenter(RemindersFragment remindersFragment, ReminderPresenter reminderPresenter) {
        remindersFragment.presenter = reminderPresenter;
    }

  private final javax.inject.Provider<ReminderPresenter> reminderPresenterProvider;

  public ScheduleMembersInjector(javax.inject.Provider<ReminderPresenter> reminderPresenterProvider) {
    this.reminderPresenterProvider = reminderPresenterProvider;
  }

  @Override
  public void injectMembers(RemindersFragment instance) {
    // The provider is asked on every call, so whether instances are shared depends on how it is
    // scoped.
    injectPresenter(instance, reminderPresenterProvider.get());
  }
}
