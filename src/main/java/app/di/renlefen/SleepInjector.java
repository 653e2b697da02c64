package app.di.renlefen;

import app.settings.fragment.RenleFenFragment;

/**
 * Targets app.settings.fragment.RenleFenFragment, a different class from the one in
 * RenleFenInjector.
 */
public interface SleepInjector {
    void inject(RenleFenFragment fragment);
}
