/*
 * Abstract presenter of the trends view. Subclasses implement the hooks, and the fragment-facing
 * methods forward to them unchanged. Subscriptions added through addDisposable last until the next
 * onStop. The set that holds them is created lazily and discarded on stop, so each start-to-stop
 * span gets a fresh set.
 */
package app.trends.presenter;

import app.ui.mvp.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The trends screen's presenter (TrendsPresenter2) as TrendsFragment calls it. The presenter
 * implements the abstract methods; the fragment's names below hand on to them.
 */
public abstract class TrendsPresenter extends BasePresenter<TrendsView> {

    /** Subscriptions made in onStart, dropped in onStop. */
    private CompositeDisposable startDisposables;

    public abstract void setPeriod(int periodType);

    /** Premium unlocks the trends. */
    public abstract boolean isTimerRunning();

    public abstract void openSleepDetails();

    public abstract void onPrefsUpdated();

    public abstract void onClose();

    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean isBackHandled() {
        return onBackPressed();
    }

    protected void addDisposable(Disposable disposable) {
        // With lazy creation, a presenter that never subscribes allocates no set. The set is also
        // rebuilt on the first add after each onStop.
        if (startDisposables == null) {
            startDisposables = new CompositeDisposable();
        }
        startDisposables.add(disposable);
    }

    @Override
    public void onStop() {
        // The base onStop runs before the subscriptions are cancelled.
        super.onStop();
        if (startDisposables != null) {
            // dispose() cancels every held subscription. The field is then nulled because a
            // disposed CompositeDisposable immediately disposes anything added to it later.
            startDisposables.dispose();
            startDisposables = null;
        }
    }

    // The fragment's names.

    public void selectTab(int position) {
        // The tab position is used directly as the period type. For example, tab 1 becomes
        // setPeriod(1).
        setPeriod(position);
    }

    public boolean isUnlocked() {
        return isTimerRunning();
    }

    public void onNotesChanged() {
        onPrefsUpdated();
    }

    /** After the add-notes prompt: the last night opens, where notes are added. */
    public void refresh() {
        openSleepDetails();
    }

    public void onSetAlarmClicked() {
        onClose();
    }
}
