/*
 * Gives RenleFenFragment its presenter through Dagger: injectMembers takes a RenleFenPresenter
 * from the provider and passes it to injectPresenter, which writes the fragment's presenter field.
 */
package app.settings.fragment;

import app.settings.presenter.RenleFenPresenter;

/**
 * Assigns the RenleFenPresenter to the fragment's presenter field; a null is stored as given.
 */
public final class ReportMembersInjector implements dagger.MembersInjector<RenleFenFragment> {
    public static void injectPresenter(RenleFenFragment renleFenFragment, RenleFenPresenter renleFenPresenter) {
        renleFenFragment.presenter = renleFenPresenter;
    }

  private final javax.inject.Provider<RenleFenPresenter> renleFenPresenterProvider;

  public ReportMembersInjector(javax.inject.Provider<RenleFenPresenter> renleFenPresenterProvider) {
    this.renleFenPresenterProvider = renleFenPresenterProvider;
  }

  @Override
  public void injectMembers(RenleFenFragment instance) {
    // get() is called on every injection, so calling it repeatedly may replace the presenter with
    // a new instance.
    injectPresenter(instance, renleFenPresenterProvider.get());
  }
}
