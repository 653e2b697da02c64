/*
 * Interface whose single inject method takes a SleepStatsDemoFragment target.
 */
package app.sleep.di2;

import app.gm.stats.ui.SleepStatsDemoFragment;

public interface SleepDetailInjector {

    void inject(SleepStatsDemoFragment target);
}
