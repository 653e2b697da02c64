/*
 * Turns accelerometer readings into movement scores for fixed time windows. start subscribes to
 * the sensor, and processReading folds each sample into the running minimum and maximum kept by
 * BaseSleepTracker. When a window is passed it is saved through saveSegment and a new one begins.
 * finish disposes the subscription, which triggers checkSegment to store a long enough unfinished
 * window. Ads stay blocked from start until finish.
 */
package app.sleep.tracking.sensor;

import com.brivirel.gm.ad.AdsController;
import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.data.domain.entity.SleepRecord;

import app.motion.MotionSample;
import app.sleep.alarm.AlarmTimings;
import app.snore.sensor.SensorEventSource;
import app.alarm.data.AlarmRepository;
import sleep.tracker.SleepSession;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

/**
 * Accelerometer sleep.tracker impl.
 */
public final class AccelerometerSleepTracker extends BaseSleepTracker {

    private static final double GRAVITY_EARTH = 9.81;

    private final SensorEventSource accelerometer;
    /**
     * Offset added to every scaled sensor timestamp. A value of 0 means it is not computed yet,
     * and start does not reset it.
     */
    private volatile long timeOffset;

    public AccelerometerSleepTracker(SensorEventSource accelerometer,
                              TimeProvider timeProvider, AlarmRepository pointRepository,
                              Scheduler trackingScheduler, AlarmTimings sleepConfig, AdsController adManager,
                              SleepSession sleepStatsCollector) {
        super(timeProvider, pointRepository, trackingScheduler, sleepConfig, adManager, sleepStatsCollector);
        this.accelerometer = accelerometer;
    }

    @Override
    public void start(SleepRecord sleep) {
        if (isRunning()) {
            return;
        }

        getStatsCollector().setSnoring(false);
        getAdManager().block(AccelerometerSleepTracker.class.getSimpleName());
        setRunning(true);
        onSleepAttached(sleep);
        setSleepStart(sleep.getRecordId());
        resetLevels();

        // processReading is delivered on the tracking scheduler. doFinally calls checkSegment when
        // the stream ends or when finish disposes it.
        final Disposable d = accelerometer.eventFlowable()
                .subscribeOn(getTrackingScheduler())
                .observeOn(getTrackingScheduler())
                .doFinally(this::checkSegment)
                .subscribe(this::processReading);

        setSubscription(d);
    }

    @Override
    public void finish() {
        if (!isRunning()) {
            return;
        }
        setRunning(false);
        getAdManager().unblock(AccelerometerSleepTracker.class.getSimpleName());
        if (getSubscription() != null) {
            getSubscription().dispose();
        }
    }

    // ======== Background thread ======== //

    private void processReading(MotionSample motionSample) {
        // The raw timestamp is divided by 1,000,000, then shifted so the first sample equals the
        // time provider's current time. Later samples keep their spacing from it, so segment times
        // line up with the clock checkSegment reads.
        final long nowX = motionSample.getTimestamp() / 1000000;
        if (timeOffset == 0) {
            timeOffset = getTimeProvider().currentTimeMillis() - nowX;
        }
        motionSample.setTimestamp(nowX + timeOffset);

        final double gForce = calculateGForce(motionSample.getX(), motionSample.getY(), motionSample.getZ());
        if (getSegmentStart() == 0) {
            setSegmentStart(motionSample.getTimestamp());
            setMinLevel(gForce);
            setMaxLevel(gForce);
        } else {
            // Example with a 60,000 ms interval: a segment starting at 100,000 and a sample at
            // 170,000 save [100,000, 160,000], and the next segment starts at 160,000. A sample at
            // 300,000 instead starts it at 300,000, and the skipped gap is not saved. In both
            // cases the triggering sample seeds the new min and max.
            if (motionSample.getTimestamp() > getSegmentStart() + getSleepConfig().getShortIntervalMs()) {
                saveSegment(getMinLevel(), getMaxLevel(), getSegmentStart(), getSegmentStart() + getSleepConfig().getShortIntervalMs());

                //Set start time of next segment only if it is less then next next one
                setSegmentStart(motionSample.getTimestamp() < getSegmentStart() + 2 * getSleepConfig().getShortIntervalMs() ?
                        getSegmentStart() + getSleepConfig().getShortIntervalMs() :
                        motionSample.getTimestamp()
                );

                setMaxLevel(gForce);
                setMinLevel(gForce);
            } else {
                setMaxLevel(Math.max(getMaxLevel(), gForce));
                setMinLevel(Math.min(getMinLevel(), gForce));
            }
        }
    }

    private double calculateGForce(float xAcc, float yAcc, float zAcc) {
        // Mean of the absolute axis values in units of g. A device at rest reading 9.81 on z and 0
        // on x and y gives 9.81 / 3 / 9.81 ≈ 0.333.
        return (Math.abs(xAcc) + Math.abs(yAcc) + Math.abs(zAcc)) / 3.0 / GRAVITY_EARTH;
    }

}
