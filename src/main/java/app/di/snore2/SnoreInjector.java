/*
 * Declares a single injection entry point that accepts a SettingsFragment.
 */
package app.di.snore2;

import app.settings.fragment.SettingsFragment;

public interface SnoreInjector {
    void inject(SettingsFragment fragment);
}
