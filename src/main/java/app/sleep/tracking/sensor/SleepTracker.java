package app.sleep.tracking.sensor;

import com.brivirel.gm.data.domain.entity.SleepRecord;

/**
 * Both implementations ignore start() while running and finish() while stopped.
 */
public interface SleepTracker {
    /**
     * Start sleep tracking
     * @param sleep           SleepRecord
     */
    void start(SleepRecord sleep);

    /**
     * Finish sleep tracking
     */
    void finish();

    void flush();

    void savePoint(long endTime);
}
