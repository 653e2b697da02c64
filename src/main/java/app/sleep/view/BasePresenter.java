/*
 * Bridges the base presenter's lifecycle to hooks a subclass may override, and maps the fragment's
 * method names onto the abstract hooks. attach runs the base work first and then onAttach. detach
 * runs onDetach first and then the base work. isBackHandled asks onBackPressed. addDisposable
 * passes subscriptions to the base addUntilDestroy. Every fragment-facing method forwards its
 * arguments unchanged to exactly one hook and adds no logic of its own, so all behaviour lives in
 * the subclass.
 */
package app.sleep.view;

import android.os.Bundle;

import app.alarm.view.AlarmScreen;
import app.sleeptimer.data.SleepTimerSettingsState;

import com.brivirel.gm.data.domain.entity.SleepFactorItem;

import io.reactivex.disposables.Disposable;

/**
 * The sleep tracking screen's presenter (SleepTrackingPresenter) as SleepTrackerFragment calls it.
 * The presenter implements the abstract methods; the fragment's names below hand on to them.
 */
public abstract class BasePresenter extends app.ui.mvp.BasePresenter<AlarmScreen> {

    public abstract void onStopTrackingClick();

    public abstract void saveTemporaryTracks();

    public abstract void decreaseTimerDuration();

    public abstract void increaseTimerDuration();

    public abstract void stopSleepTimer();

    public abstract void onMusicTrackClick(int position);

    public abstract void onNoiseClick(SleepFactorItem sound, int position);

    public abstract void revertChanges(boolean resetSource);

    public abstract void onTabSelected(int currentTab);

    public abstract void onRequestPermission(boolean dismissTutorial);

    public abstract void onAddMusicClick();

    public abstract void onPlaylistModeClick();

    public abstract void dismissNewTrackingLabel();

    public abstract SleepTimerSettingsState getSettingsState();

    public abstract boolean isBottomSheetVisible();

    public abstract boolean isPremium();

    public abstract void applyAndClose();

    public abstract void onUserInteraction();

    public abstract void onSaveClick();

    public abstract void onBottomSheetCollapsed();

    public abstract void onBottomSheetExpanded();

    public abstract void onPauseClick();

    public abstract void onPlayClick();

    public abstract void onWarningClosed();

    /**
     * Empty by default. It runs only after super.attach has returned, and it gets the same view,
     * argument and bundle.
     */
    public void onAttach(AlarmScreen view, Object argument, Bundle bundle) {
    }

    /**
     * Empty by default. It runs before super.detach, so the base class has not yet done its detach
     * work when a subclass cleans up here.
     */
    public void onDetach() {
    }

    /**
     * The default of false leaves the back press to the caller. A subclass returns true to consume
     * it.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Subscriptions added here are bound to whatever lifetime addUntilDestroy gives them in the
     * base class, not to onDetach.
     */
    protected void addDisposable(Disposable disposable) {
        addUntilDestroy(disposable);
    }

    @Override
    public void attach(AlarmScreen view, Object obj, Bundle arguments) {
        // The base attach must run first so that onAttach sees a presenter that is already
        // attached. Swapping these two lines would hand onAttach a half-set-up presenter.
        super.attach(view, obj, arguments);
        onAttach(view, obj, arguments);
    }

    @Override
    public void detach() {
        // This mirrors attach in reverse order: the subclass cleans up before the base class
        // detaches.
        onDetach();
        super.detach();
    }

    @Override
    public boolean isBackHandled() {
        return onBackPressed();
    }

    // The fragment's names.

    public void selectTab(int position) {
        // The tab position goes to onTabSelected unchanged.
        onTabSelected(position);
    }

    /** A new tab or a tap on the playing track stops the sleep timer. */
    public void resumeTrack() {
        // It only forwards to stopSleepTimer; no track state is touched here.
        stopSleepTimer();
    }

    public void onDurationMinus() {
        decreaseTimerDuration();
    }

    public void onDurationPlus() {
        increaseTimerDuration();
    }

    public void onSoundSelected(SleepFactorItem sound, int index) {
        onNoiseClick(sound, index);
    }

    public void selectTrack(int index) {
        // The index goes to onMusicTrackClick as is, with no bounds check.
        onMusicTrackClick(index);
    }

    public void onAddMusicClicked() {
        onAddMusicClick();
    }

    public void onPlayModeChanged() {
        onPlaylistModeClick();
    }

    public void onMusicClicked() {
        // It only dismisses the new-tracking label; no track is selected.
        dismissNewTrackingLabel();
    }

    public void onSheetShown() {
        onBottomSheetExpanded();
    }

    public void onSheetHidden() {
        onBottomSheetCollapsed();
    }

    public void closeSheet(boolean resetSource) {
        // resetSource passes straight through to revertChanges.
        revertChanges(resetSource);
    }

    public void onApplyClicked() {
        onSaveClick();
    }

    /** Ads went off, so the user is premium now: a premium sound held back by onSaveClick is applied. */
    public void onHidden() {
        applyAndClose();
    }

    public void onPlayClicked() {
        onPlayClick();
    }

    public void onPauseClicked() {
        onPauseClick();
    }

    public void onStopHold() {
        onStopTrackingClick();
    }

    public void onContinueClicked(boolean dismissTutorial) {
        // dismissTutorial passes straight through to onRequestPermission.
        onRequestPermission(dismissTutorial);
    }

    public void onSnoreWarningClosed() {
        onWarningClosed();
    }

    public void saveSelectedMusic() {
        saveTemporaryTracks();
    }

    public SleepTimerSettingsState getSettings() {
        return getSettingsState();
    }

    public boolean getShouldShowPlaylist() {
        // It reports bottom-sheet visibility, so the playlist counts as shown exactly when
        // isBottomSheetVisible is true.
        return isBottomSheetVisible();
    }
}
