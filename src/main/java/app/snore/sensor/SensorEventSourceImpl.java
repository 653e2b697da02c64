/*
 * Streams accelerometer readings as MotionSamples. SensorSubscriber registers a listener for each
 * subscription, SensorEventMapFunction routes each event back to convert, and SensorEventMapper
 * does the conversion.
 */
package app.snore.sensor;

import android.content.Context;
import android.hardware.SensorEvent;

import app.motion.MotionSample;
import app.motion.SensorEventMapper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

public class SensorEventSourceImpl implements SensorEventSource {

    /**
     * Package-private so SensorSubscriber can look up the sensor service through it.
     */
    Context context;

    private SensorEventMapper converter;

    public SensorEventSourceImpl(Context context) {

        this.context = context;

        // One mapper is created per source and shared by every subscription.
        converter = new SensorEventMapper();

    }

    public MotionSample convert(SensorEvent se) {
        return converter.toMotionSample(se);
    }


    @Override
    public Flowable<MotionSample> eventFlowable() {
        // onBackpressureBuffer queues converted samples without bound when the subscriber falls
        // behind. Each subscription registers its own listener.
        return Flowable.create(new SensorSubscriber(this), BackpressureStrategy.MISSING)
                .map(new SensorEventMapFunction(this))
                .onBackpressureBuffer();
    }
}
