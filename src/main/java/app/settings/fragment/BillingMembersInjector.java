/*
 * Gives WakeUpRangeFragment its presenter through Dagger: each injectMembers call takes a
 * SleepTimerPresenter from the provider and writes it into the fragment's presenter field with the
 * static injectPresenter.
 */
package app.settings.fragment;

import app.settings.presenter.SleepTimerPresenter;

public final class BillingMembersInjector implements dagger.MembersInjector<WakeUpRangeFragment> {
    public static void injectPresenter(WakeUpRangeFragment wakeUpRangeFragment, SleepTimerPresenter sleepTimerPresenter) {
        wakeUpRangeFragment.presenter = sleepTimerPresenter;
    }

  private final javax.inject.Provider<SleepTimerPresenter> sleepTimerPresenterProvider;

  public BillingMembersInjector(javax.inject.Provider<SleepTimerPresenter> sleepTimerPresenterProvider) {
    this.sleepTimerPresenterProvider = sleepTimerPresenterProvider;
  }

  @Override
  public void injectMembers(WakeUpRangeFragment instance) {
    // get() runs again on every injection, so whether instances are shared depends on the
    // provider.
    injectPresenter(instance, sleepTimerPresenterProvider.get());
  }
}
