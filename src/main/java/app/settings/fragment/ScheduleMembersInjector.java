package app.settings.fragment;

import app.settings.presenter.ReminderPresenter;

/**
 * Stores the ReminderPresenter in the fragment's presenter field without any checks.
 */
public final class ScheduleMembersInjector implements dagger.MembersInjector<RemindersFragment> {
    @Override
    public void injectMembers(RemindersFragment instance) {
        // Fields are set through the static inject methods.
    }

    public static void injectPresenter(RemindersFragment remindersFragment, ReminderPresenter reminderPresenter) {
        remindersFragment.presenter = reminderPresenter;
    }
}
