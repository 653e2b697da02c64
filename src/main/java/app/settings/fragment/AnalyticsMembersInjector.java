/*
 * Gives NightMusicFragment its presenter through Dagger: each injectMembers call asks the provider
 * for a SoundsPresenter and stores it in the fragment's presenter field through injectPresenter.
 */
package app.settings.fragment;

import app.settings.presenter.SoundsPresenter;

public final class AnalyticsMembersInjector implements dagger.MembersInjector<NightMusicFragment> {
    public static void injectPresenter(NightMusicFragment nightMusicFragment, SoundsPresenter soundsPresenter) {
        nightMusicFragment.presenter = soundsPresenter;
    }

  private final javax.inject.Provider<SoundsPresenter> soundsPresenterProvider;

  public AnalyticsMembersInjector(javax.inject.Provider<SoundsPresenter> soundsPresenterProvider) {
    this.soundsPresenterProvider = soundsPresenterProvider;
  }

  @Override
  public void injectMembers(NightMusicFragment instance) {
    // Each call asks the provider again, so injecting twice can replace the presenter.
    injectPresenter(instance, soundsPresenterProvider.get());
  }
}
