/*
 * RxJava mapping step that turns each SensorEvent into a MotionSample by delegating to the owning
 * SensorEventSourceImpl's convert method.
 */
package app.snore.sensor;

import android.hardware.SensorEvent;

import app.motion.MotionSample;

import io.reactivex.functions.Function;

public final class SensorEventMapFunction implements Function<SensorEvent, MotionSample> {

    private final SensorEventSourceImpl source;

    public SensorEventMapFunction(SensorEventSourceImpl source) {
        this.source = source;
    }

    @Override
    public final MotionSample apply(SensorEvent event) {
        return source.convert(event);
    }

}
