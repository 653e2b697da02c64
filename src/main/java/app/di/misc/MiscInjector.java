/*
 * Declares a single injection entry point that accepts a SleepAnalysisTypeFragment.
 */
package app.di.misc;

import app.settings.fragment.SleepAnalysisTypeFragment;

public interface MiscInjector {
    void inject(SleepAnalysisTypeFragment fragment);
}
