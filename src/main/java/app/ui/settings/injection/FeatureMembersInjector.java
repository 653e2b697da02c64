package app.ui.settings.injection;

import app.playlist.TimerSettings;

/**
 * Only copies the given TimerSettings into the fragment's settings field; there is no null check.
 */
public final class FeatureMembersInjector implements f.b_2<SleepTimerDialogFragment> {
    public static void injectSettings(SleepTimerDialogFragment sleepTimerDialogFragment, TimerSettings timerSettings) {
        sleepTimerDialogFragment.settings = timerSettings;
    }
}
