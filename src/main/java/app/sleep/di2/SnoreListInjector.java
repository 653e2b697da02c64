package app.sleep.di2;

import app.gm.stats.ui.BrataDorFragment;

public interface SnoreListInjector {

    /**
     * Populates the injectable members of the given BrataDorFragment instance.
     */
    void inject(BrataDorFragment target);
}
