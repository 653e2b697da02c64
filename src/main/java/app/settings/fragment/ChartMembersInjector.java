package app.settings.fragment;

import app.settings.presenter.SleepGoalPresenter;

/**
 * Puts the SleepGoalPresenter into the fragment's presenter field; a null passes through
 * unchanged.
 */
public final class ChartMembersInjector implements dagger.MembersInjector<SleepGoalFragment> {
    @Override
    public void injectMembers(SleepGoalFragment instance) {
        // Fields are set through the static inject methods.
    }

    public static void injectPresenter(SleepGoalFragment sleepGoalFragment, SleepGoalPresenter sleepGoalPresenter) {
        sleepGoalFragment.presenter = sleepGoalPresenter;
    }
}
