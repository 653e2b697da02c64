/*
 * Gives AutoLockFragment its presenter through Dagger: injectMembers takes an IntervalPresenter
 * from the provider and writes it into the fragment's presenter field through injectPresenter.
 */
package app.settings.fragment;

import app.settings.presenter.IntervalPresenter;

public final class ProfileMembersInjector implements dagger.MembersInjector<AutoLockFragment> {
    public static void injectPresenter(AutoLockFragment autoLockFragment, IntervalPresenter intervalPresenter) {
        autoLockFragment.presenter = intervalPresenter;
    }

  private final javax.inject.Provider<IntervalPresenter> intervalPresenterProvider;

  public ProfileMembersInjector(javax.inject.Provider<IntervalPresenter> intervalPresenterProvider) {
    this.intervalPresenterProvider = intervalPresenterProvider;
  }

  @Override
  public void injectMembers(AutoLockFragment instance) {
    // The provider is queried on every call, so whether instances are shared depends on its scope.
    injectPresenter(instance, intervalPresenterProvider.get());
  }
}
