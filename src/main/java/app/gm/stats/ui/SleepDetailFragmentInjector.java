package app.gm.stats.ui;

import app.ui.navigation.MainNavigator;
import app.stats.weekly.GetSleepsWithNotesUseCase;

/**
 * Sets the navigator and use case fields that SleepDetailFragment reads without null checks.
 */
public final class SleepDetailFragmentInjector implements dagger.MembersInjector<SleepDetailFragment> {

    public static final void injectSleepManager(SleepDetailFragment fragment, MainNavigator sleepManager) {
        fragment.sleepManager = sleepManager;
    }

    public static final void injectPresenter(SleepDetailFragment fragment, GetSleepsWithNotesUseCase presenter) {
        fragment.presenter = presenter;
    }

    @Override
    public void injectMembers(SleepDetailFragment instance) {
        // Fields are set through the static inject methods.
    }
}
