/*
 * Gives SleepGoalFragment its presenter through Dagger: injectMembers asks the provider for a
 * SleepGoalPresenter and assigns it to the fragment's presenter field through injectPresenter.
 */
package app.settings.fragment;

import app.settings.presenter.SleepGoalPresenter;

public final class ChartMembersInjector implements dagger.MembersInjector<SleepGoalFragment> {
    public static void injectPresenter(SleepGoalFragment sleepGoalFragment, SleepGoalPresenter sleepGoalPresenter) {
        sleepGoalFragment.presenter = sleepGoalPresenter;
    }

  private final javax.inject.Provider<SleepGoalPresenter> sleepGoalPresenterProvider;

  public ChartMembersInjector(javax.inject.Provider<SleepGoalPresenter> sleepGoalPresenterProvider) {
    this.sleepGoalPresenterProvider = sleepGoalPresenterProvider;
  }

  @Override
  public void injectMembers(SleepGoalFragment instance) {
    // The provider is asked once per call, so calling it twice may store a different presenter.
    injectPresenter(instance, sleepGoalPresenterProvider.get());
  }
}
