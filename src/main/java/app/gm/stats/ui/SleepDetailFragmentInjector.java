/*
 * Acts as the Dagger members injector for SleepDetailFragment. injectMembers takes a navigator and
 * a use case from the two providers and assigns them to the fragment's package-private fields,
 * navigator first. The static helpers each perform one of these assignments.
 */
package app.gm.stats.ui;

import app.ui.navigation.MainNavigator;
import app.stats.weekly.GetSleepsWithNotesUseCase;

public final class SleepDetailFragmentInjector implements dagger.MembersInjector<SleepDetailFragment> {

    public static final void injectSleepManager(SleepDetailFragment fragment, MainNavigator sleepManager) {
        fragment.sleepManager = sleepManager;
    }

    public static final void injectPresenter(SleepDetailFragment fragment, GetSleepsWithNotesUseCase presenter) {
        fragment.presenter = presenter;
    }

  private final javax.inject.Provider<MainNavigator> sleepManagerProvider;
  private final javax.inject.Provider<GetSleepsWithNotesUseCase> presenterProvider;

  public SleepDetailFragmentInjector(javax.inject.Provider<MainNavigator> sleepManagerProvider, javax.inject.Provider<GetSleepsWithNotesUseCase> presenterProvider) {
    this.sleepManagerProvider = sleepManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SleepDetailFragment instance) {
    injectSleepManager(instance, sleepManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }
}
