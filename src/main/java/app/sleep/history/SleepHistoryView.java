/*
 * Rendering callbacks: the full history once it has loaded, and a redraw with the remaining ids
 * after a deletion.
 */
package app.sleep.history;

import app.ui.mvp.MvpView;

public interface SleepHistoryView extends MvpView {
    void showSleepCycles(SleepHistoryState state, long[] sleepIds, boolean hasPermission);

    void showSleepHistory(SleepHistoryState state, boolean hasPermission);
}
