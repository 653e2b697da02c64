/*
 * Declares a single injection entry point that accepts a SleepGoalFragment.
 */
package app.di.time;

import app.settings.fragment.SleepGoalFragment;

public interface TimeInjector {
    void inject(SleepGoalFragment fragment);
}
