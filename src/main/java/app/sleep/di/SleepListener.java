/*
 * Declares an Injectable callback that receives a SleepTrackerFragment.
 */
package app.sleep.di;

import app.di.Injectable;
import app.sleep.ui.SleepTrackerFragment;

public interface SleepListener extends Injectable {
    void onSleepEvent(SleepTrackerFragment fragment);
}
