package app.settings.fragment;

import app.settings.presenter.ReminderPresenter;

/**
 * Stores the ReminderPresenter in the fragment's presenter field without any checks.
 */
public final class ScheduleMembersInjector implements dagger.MembersInjector<RemindersFragment> {
    public static void injectPresenter(RemindersFragment remindersFragment, ReminderPresenter reminderPresenter) {
        remindersFragment.presenter = reminderPresenter;
    }
}
