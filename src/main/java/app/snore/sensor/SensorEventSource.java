/*
 * Contract for a source that streams motion samples as a Flowable.
 */
package app.snore.sensor;

import app.motion.MotionSample;

import io.reactivex.Flowable;

public interface SensorEventSource {
    public Flowable<MotionSample> eventFlowable();
}
