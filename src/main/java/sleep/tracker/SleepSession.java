/*
 * Accumulates one night's tracking statistics in mutable fields: counters are bumped through the
 * increment methods, flags and quality are overwritten by setters, and the outcome is written once
 * through recordOutcome. SleepTrackingFinishedEvent reads every getter to build its report, so
 * this object is the state shared between the tracking code and that event. reset() restores the
 * field defaults so one instance can serve the next night.
 */
package sleep.tracker;

import com.brivirel.gm.data.domain.entity.SleepQuality;

/**
 * Collects per-night tracking statistics that are reported when tracking finishes.
 */
public class SleepSession {

    public enum SessionOutcome {
        SHORT_NIGHT,
        FINISHED_SUCCESSFULLY,
        INTERRUPTED_RESUMED,
        INTERRUPTED_DO_NOT_RESUMED
    }

    private int interruptionCount;
    private SleepQuality sleepQuality = SleepQuality.NONE;

    private boolean alarmRang;
    private boolean snoring;
    private int noiseEvents;
    private boolean smartAlarmOn;
    private boolean dreamDetected;
    /**
     * The default doubles as the marker for "no outcome recorded yet", which recordOutcome relies
     * on.
     */
    private SessionOutcome outcome = SessionOutcome.INTERRUPTED_DO_NOT_RESUMED;

    public SleepSession() {
    }

    public SleepQuality getSleepQuality() {
        return sleepQuality;
    }

    public void setSleepQuality(SleepQuality sleepQuality) {
        this.sleepQuality = sleepQuality;
    }

    /**
     * Stores the outcome only while the field still holds the default. For example,
     * recordOutcome(SHORT_NIGHT) followed by recordOutcome(FINISHED_SUCCESSFULLY) leaves
     * SHORT_NIGHT, while passing INTERRUPTED_DO_NOT_RESUMED keeps the slot open.
     */
    public void recordOutcome(SessionOutcome outcome) {
        // first wins
        if (this.outcome == SessionOutcome.INTERRUPTED_DO_NOT_RESUMED) {
            this.outcome = outcome;
        }
    }

    public void setDreamDetected(boolean dreamDetected) {
        this.dreamDetected = dreamDetected;
    }

    public int getInterruptionCount() {
        return interruptionCount;
    }

    public void setAlarmRang(boolean alarmRang) {
        this.alarmRang = alarmRang;
    }

    public int getNoiseEvents() {
        return noiseEvents;
    }

    public void setSnoring(boolean snoring) {
        this.snoring = snoring;
    }

    public SessionOutcome getOutcome() {
        return outcome;
    }

    public void setSmartAlarmOn(boolean smartAlarmOn) {
        this.smartAlarmOn = smartAlarmOn;
    }

    public void incrementInterruptionCount() {
        interruptionCount++;
    }

    public void incrementNoiseEvents() {
        noiseEvents++;
    }

    public boolean isDreamDetected() {
        return dreamDetected;
    }

    public boolean isAlarmRang() {
        return alarmRang;
    }

    public boolean isSnoring() {
        return snoring;
    }

    public boolean isSmartAlarmOn() {
        return smartAlarmOn;
    }

    /**
     * Must match the field initialisers; restoring the outcome default is what lets recordOutcome
     * accept a new value after a reset.
     */
    public void reset() {
        interruptionCount = 0;
        sleepQuality = SleepQuality.NONE;
        alarmRang = false;
        snoring = false;
        noiseEvents = 0;
        smartAlarmOn = false;
        dreamDetected = false;
        outcome = SessionOutcome.INTERRUPTED_DO_NOT_RESUMED;
    }
}
