/*
 * Interface whose single inject method takes a SleepDetailFragment target.
 */
package app.sleep.di2;

import app.gm.stats.ui.SleepDetailFragment;

public interface SnoreDetailInjector {

    void inject(SleepDetailFragment target);
}
