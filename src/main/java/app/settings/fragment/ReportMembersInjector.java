package app.settings.fragment;

import app.settings.presenter.RenleFenPresenter;

/**
 * Assigns the RenleFenPresenter to the fragment's presenter field; a null is stored as given.
 */
public final class ReportMembersInjector implements dagger.MembersInjector<RenleFenFragment> {
    public static void injectPresenter(RenleFenFragment renleFenFragment, RenleFenPresenter renleFenPresenter) {
        renleFenFragment.presenter = renleFenPresenter;
    }
}
