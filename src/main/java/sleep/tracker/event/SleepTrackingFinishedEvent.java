/*
 * Turns a finished SleepSession into a "TF" event, reading each of its getters once and storing
 * each result as a short string entry. Enum values are mapped to codes, counts are written as
 * decimal text, and booleans become fixed word pairs.
 */
package sleep.tracker.event;

import com.brivirel.android.event.AppEvent;
import kotlin.jvm.internal.Intrinsics;
import sleep.tracker.SleepSession;

public final class SleepTrackingFinishedEvent extends AppEvent {

    public SleepTrackingFinishedEvent(SleepSession collector) {
        super("TF");
        Intrinsics.checkParameterIsNotNull(collector, "collector");

        String outcome;
        // Each outcome has its own code. For example, SHORT_NIGHT gives "SN", and an outcome that
        // was never recorded stays at the session default and gives "IDR".
        switch (collector.getOutcome()) {
            case SHORT_NIGHT:
                outcome = "SN";
                break;

            case FINISHED_SUCCESSFULLY:
                outcome = "FS";
                break;

            case INTERRUPTED_RESUMED:
                outcome = "IBR";
                break;

            case INTERRUPTED_DO_NOT_RESUMED:
                outcome = "IDR";
                break;

            // impossible case but compiler will complain, so keep it
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        mData.putString("TO", outcome);

        // Counts are written with String.valueOf, so three interruptions give "3".
        mData.putString("NS", String.valueOf(collector.getInterruptionCount()));

        String sleepQuality;
        // Unlike the outcome switch, unmatched qualities fall through to "U"; the session default
        // NONE therefore reports as "U".
        switch (collector.getSleepQuality()) {
            case POOR:
                sleepQuality = "S";
                break;

            case GOOD:
                sleepQuality = "M";
                break;

            case GREAT:
                sleepQuality = "L";
                break;

            default:
                sleepQuality = "U";
        }
        mData.putString("SQ", sleepQuality);

        mData.putString("TWA", collector.isAlarmRang() ? "Off" : "On");
        mData.putString("TM", collector.isSnoring() ? "Microphone" : "Accelerometer");
        mData.putString("SR", String.valueOf(collector.getNoiseEvents()));
        mData.putString("LT", collector.isSmartAlarmOn() ? "Yes" : "No");
        mData.putString("AS", collector.isDreamDetected() ? "Yes" : "No");
    }

    private static final class Factory {}
}
