/*
 * Lets the user pick a sleep timer of 15, 30, 45 or 60 minutes, or turn it off. The choice is
 * stored in TimerSettings as the alarm range in minutes, with 0 shown as off. Option indices 0 to
 * 3 map to the four lengths in order. Each choice is remembered in selectedMinutes and reported as
 * a BrivirelSdk analytics event only when the presenter pauses, so several changes before a pause
 * log just the last one.
 */
package app.settings.presenter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sleep.tracker.event.WurOptionSelectedEvent;
import app.playlist.TimerSettings;
import com.brivirel.android.BrivirelSdk;

public final class DefaultSleepTimerPresenter extends SleepTimerPresenter {

    private final TimerSettings settings;
    /**
     * Null until one of the selection methods runs; onPause logs nothing while it is null.
     */
    private Integer selectedMinutes;

    public DefaultSleepTimerPresenter(@NonNull TimerSettings settings) {
        this.settings = settings;
    }

    /**
     * Reverse of the mapping in selectTimer. A value of 0 and any unknown length fall back to
     * index 1, the 30-minute option.
     */
    private int toOptionIndex(int durationMinutes) {
        switch (durationMinutes) {
            case 15:
                return 0;
            case 30:
                return 1;
            case 45:
                return 2;
            case 60:
                return 3;
            case 0:
            default:
                return 1;
        }
    }

    /**
     * Lengths other than 15, 30, 45, 60 or 0 log no event.
     */
    private void logTimerSelected(int minutes) {
        switch (minutes) {
            case 15:
                BrivirelSdk.logEvent(WurOptionSelectedEvent.FACTORY.of15Min());
                break;
            case 30:
                BrivirelSdk.logEvent(WurOptionSelectedEvent.FACTORY.of30Min());
                break;
            case 45:
                BrivirelSdk.logEvent(WurOptionSelectedEvent.FACTORY.of45Min());
                break;
            case 60:
                BrivirelSdk.logEvent(WurOptionSelectedEvent.FACTORY.of60Min());
                break;
            case 0:
                BrivirelSdk.logEvent(WurOptionSelectedEvent.FACTORY.ofDisabled());
                break;
        }
    }

    @Override
    public void useDefaultTimer() {
        int minutes = 30;
        settings.setAlarmRange(minutes);
        selectedMinutes = minutes;
        getView().showTimerOption(toOptionIndex(minutes));
    }

    @Override
    public void disableTimer() {
        settings.setAlarmRange(0);
        selectedMinutes = 0;
        getView().showTimerOff();
    }

    /**
     * Unknown indices fall back to 30 minutes. For example, index 2 stores 45.
     */
    @Override
    public void selectTimer(int optionIndex) {
        int minutes;
        switch (optionIndex) {
            case 0:
                minutes = 15;
                break;
            case 1:
                minutes = 30;
                break;
            case 2:
                minutes = 45;
                break;
            case 3:
                minutes = 60;
                break;
            default:
                minutes = 30;
        }
        settings.setAlarmRange(minutes);
        selectedMinutes = minutes;
        getView().showTimerOption(optionIndex);
    }

    /**
     * A stored length outside the four options is rewritten to 30. toOptionIndex maps that unknown
     * length to index 1, so the view shows the 30-minute option that was just stored. For example,
     * 20 is saved as 30 and shown as index 1.
     */
    @Override
    public void attach(@Nullable SleepTimerScreen view, @Nullable Object args,
                       @Nullable Bundle savedInstanceState) {
        super.attach(view, args, savedInstanceState);
        int alarmRange = settings.getAlarmRange();
        if (alarmRange == 0) {
            if (view != null) {
                view.showTimerOff();
            }
        } else {
            if (alarmRange != 15
                    && alarmRange != 30
                    && alarmRange != 45
                    && alarmRange != 60) {
                settings.setAlarmRange(30);
                if (view != null) {
                    view.showTimerOption(toOptionIndex(alarmRange));
                }
            } else {
                if (view != null) {
                    view.showTimerOption(toOptionIndex(alarmRange));
                }
            }
        }
    }

    /**
     * Logging waits until pause so only the latest choice is recorded.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (selectedMinutes != null) {
            logTimerSelected(selectedMinutes);
        }
    }
}
