/*
 * Keeps the latest TrackingStatus and replays it through a BehaviorSubject. The subject is seeded
 * in the constructor with a not-tracking status, so new subscribers always receive a value.
 * setStatus emits a copy and mirrors the tracking flag into SleepPreferences.
 */
package app.motion;

import app.core.prefs.SleepPreferences;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class TrackingStatusHolder {

    private SleepPreferences settings;
    private TrackingStatus status = new TrackingStatus();
    private BehaviorSubject<TrackingStatus> statusSubject;

    public TrackingStatusHolder(SleepPreferences settings) {
        this.settings = settings;
        status.setTracking(false);
        status.setAlarmTime(0);
        status.setSnoozeCount(0);
        status.setInAlarmRange(false);
        statusSubject = BehaviorSubject.create();
        statusSubject.onNext(status);
    }

    public Observable<TrackingStatus> getStatusStream() {
        return statusSubject;
    }

    /**
     * Emitting a copy keeps later changes to the passed object away from what subscribers
     * received; the preference is written only when its value differs.
     */
    public void setStatus(TrackingStatus status) {
        this.status = status;
        statusSubject.onNext(new TrackingStatus(status));
        if (settings.isSleepTrackingActive() != status.isTracking()) {
            settings.setSleepTrackingActive(status.isTracking());
        }
    }

}
