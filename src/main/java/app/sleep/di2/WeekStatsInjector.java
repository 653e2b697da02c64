/*
 * Interface whose single inject method takes a StatsFragment target.
 */
package app.sleep.di2;

import app.gm.stats.ui.StatsFragment;

public interface WeekStatsInjector {

    void inject(StatsFragment target);
}
