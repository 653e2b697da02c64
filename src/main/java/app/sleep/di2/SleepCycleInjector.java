/*
 * Interface whose single inject method takes a SleepStatsFragment target.
 */
package app.sleep.di2;

import app.gm.stats.ui.SleepStatsFragment;

public interface SleepCycleInjector {

    void inject(SleepStatsFragment target);
}
