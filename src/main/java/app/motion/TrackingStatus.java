/*
 * Mutable snapshot of tracking state that SleepTrackingManager fills and TrackingStatusHolder
 * publishes. The copy constructor duplicates all five fields, so an emitted copy is unaffected by
 * later setter calls on the source.
 */
package app.motion;

public class TrackingStatus {

    private boolean tracking;
    private boolean inAlarmRange;
    private long alarmTime;
    /**
     * Filled with the snooze length in minutes by notifyStatus.
     */
    private int snoozeCount;
    /**
     * notifyStatus fills this with the record id, or 0 when there is no record.
     */
    private long sleepStartTime;

    public TrackingStatus(TrackingStatus status) {
        tracking = status.tracking;
        inAlarmRange = status.inAlarmRange;
        alarmTime = status.alarmTime;
        snoozeCount = status.snoozeCount;
        sleepStartTime = status.sleepStartTime;
    }

    public TrackingStatus() {
    }

    public int getSnoozeCount() {
        return snoozeCount;
    }

    public void setSnoozeCount(int snoozeCount) {
        this.snoozeCount = snoozeCount;
    }

    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void setInAlarmRange(boolean inAlarmRange) {
        this.inAlarmRange = inAlarmRange;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    public void setSleepStartTime(long sleepStartTime) {
        this.sleepStartTime = sleepStartTime;
    }

    public void setTracking(boolean tracking) {
        this.tracking = tracking;
    }

    public long getSleepStartTime() {
        return sleepStartTime;
    }

    public boolean isTracking() {
        return tracking;
    }

}
