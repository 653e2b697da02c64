/*
 * Abstract presenter for the sleep history screen, covering deletion, navigation to a sleep's
 * detail or cycle, going back, and permission and premium queries.
 */
package app.sleep.history;

import app.ui.mvp.BasePresenter;

public abstract class SleepHistoryPresenter extends BasePresenter<SleepHistoryView> {
    public abstract void deleteSleep(long sleepId);

    public abstract boolean hasPermission();

    public abstract boolean isPromoEnabled();

    public abstract void openSleepCycle(long sleepId, long cycleStart);

    public abstract void openSleepDetail(long sleepId);

    public abstract void goBack();
}
