package app.di.renlefen;

import app.renlefen.view.RenleFenFragment;

/**
 * Targets app.renlefen.view.RenleFenFragment, not the settings fragment of the same name.
 */
public interface RenleFenInjector {
    void inject(RenleFenFragment fragment);
}
