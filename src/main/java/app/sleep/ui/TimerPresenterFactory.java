/*
 * Dagger factory that builds a new SleepTrackerPanel on every get or create call.
 */
package app.sleep.ui;

import dagger.internal.Factory;

public final class TimerPresenterFactory implements Factory<SleepTrackerPanel> {
    public static SleepTrackerPanel create() {
        return new SleepTrackerPanel();
    }

    @Override
    public SleepTrackerPanel get() {
        return create();
    }
}
