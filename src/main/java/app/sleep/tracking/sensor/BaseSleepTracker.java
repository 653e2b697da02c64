/*
 * Holds the shared state and storage for trackers that score a sensor signal as its min-to-max
 * spread per time segment. Subclasses drive segmentStart, minLevel and maxLevel from their reading
 * callbacks through the protected accessors. They call saveSegment when a segment is complete and
 * resetLevels at start, and checkSegment stores the last unfinished segment. A segmentStart of 0
 * means no segment is open. Scores are written synchronously on the calling thread.
 */
package app.sleep.tracking.sensor;

import com.brivirel.gm.ad.AdsController;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.data.domain.entity.SleepRecord;
import com.brivirel.gm.data.domain.entity.SleepStats;

import app.sleep.alarm.AlarmTimings;
import app.alarm.data.AlarmRepository;
import sleep.tracker.SleepSession;
import app.util.log.Logger;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

public abstract class BaseSleepTracker implements SleepTracker {

    private final TimeProvider timeProvider;
    private final AlarmRepository pointRepository;
    private final Scheduler trackingScheduler;
    private final AlarmTimings sleepConfig;
    private final AdsController adManager;
    private final SleepSession sleepStatsCollector;

    /**
     * The segment fields are written in reading callbacks and may be read by checkSegment from the
     * thread that ends the stream, hence volatile.
     */
    private volatile double minLevel;
    private volatile double maxLevel;
    private volatile long segmentStart;
    private Disposable subscription;
    private volatile boolean running;
    /**
     * Holds the sleep record id given to setSleepStart, not a time. It becomes the stats' start
     * time and the sleep id of saved recordings.
     */
    private volatile long sleepStart;

    public BaseSleepTracker(TimeProvider timeProvider, AlarmRepository pointRepository, Scheduler trackingScheduler,
                     AlarmTimings sleepConfig, AdsController adManager, SleepSession sleepStatsCollector) {
        this.timeProvider = timeProvider;
        this.pointRepository = pointRepository;
        this.trackingScheduler = trackingScheduler;
        this.sleepConfig = sleepConfig;
        this.adManager = adManager;
        this.sleepStatsCollector = sleepStatsCollector;
    }

    @Override
    public void savePoint(long sleepId) {
        // Deletes the entry with this id on the tracking scheduler without waiting for the result.
        pointRepository.deleteById(sleepId)
                .subscribeOn(trackingScheduler)
                .subscribe();
    }

    @Override
    public void flush() {
        // Same pattern, removing every entry.
        pointRepository.deleteAll()
                .subscribeOn(trackingScheduler)
                .subscribe();
    }

    protected final void checkSegment() {
        final long now = timeProvider.currentTimeMillis();

        // Saves the open segment up to now only if a segment exists, neither level is exactly 0,
        // and at least the minimum interval has passed. A segment whose minimum is 0, such as one
        // with a silent microphone reading, is not stored here.
        if (segmentStart != 0 && minLevel != 0 && maxLevel != 0 && now >= segmentStart + sleepConfig.getMinIntervalMs()) {
            saveSegment(minLevel, maxLevel, segmentStart, now);
        }
    }

    protected final void saveSegment(double min, double max, long startTime, long endTime) {
        // The score is the spread within the segment: min 0.33 and max 0.41 give 0.08.
        final double score = (max - min);

        Logger.info("min = %f   max = %f    result = %f", min, max, score);

        final SleepStats stats = new SleepStats();
        // The start time receives the sleep id, the end time receives the segment start, and the
        // duration receives the segment end.
        stats.setStartTime(sleepStart);
        stats.setScore(score);
        stats.setEndTime(startTime);
        stats.setDuration(endTime);
        // blockingAwait holds the calling thread, usually inside a reading callback, until the
        // stats are stored. A failure is thrown from here into that callback.
        pointRepository.saveStats(stats).blockingAwait();
    }

    protected final void resetLevels() {
        // Zeroing segmentStart makes the next reading open a fresh segment.
        setMinLevel(0);
        setMaxLevel(0);
        setSegmentStart(0);
    }

    protected final void onSleepAttached(SleepRecord record) {
        // do nothing;
    }

    protected final SleepSession getStatsCollector() {
        return sleepStatsCollector;
    }

    protected final Scheduler getTrackingScheduler() {
        return trackingScheduler;
    }

    protected final AdsController getAdManager() {
        return adManager;
    }

    protected final TimeProvider getTimeProvider() {
        return timeProvider;
    }

    protected final AlarmTimings getSleepConfig() {
        return sleepConfig;
    }

    protected final boolean isRunning() {
        return running;
    }

    protected final void setRunning(boolean running) {
        this.running = running;
    }

    protected final double getMinLevel() {
        return minLevel;
    }

    protected final void setMinLevel(double minLevel) {
        this.minLevel = minLevel;
    }

    protected final double getMaxLevel() {
        return maxLevel;
    }

    protected final void setMaxLevel(double maxLevel) {
        this.maxLevel = maxLevel;
    }

    protected final long getSleepStart() {
        return sleepStart;
    }

    protected final void setSleepStart(long sleepId) {
        this.sleepStart = sleepId;
    }

    protected final long getSegmentStart() {
        return segmentStart;
    }

    protected final void setSegmentStart(long segmentStart) {
        this.segmentStart = segmentStart;
    }

    protected final Disposable getSubscription() {
        return subscription;
    }

    protected final void setSubscription(Disposable subscription) {
        this.subscription = subscription;
    }

}
