package app.snore.sensor;

import android.content.Context;
import android.hardware.SensorEvent;

import app.motion.MotionSample;
import app.motion.SensorEventMapper;

import g.c.BackpressureStrategy;
import g.c.Flowable;

public class SensorEventSourceImpl implements SensorEventSource {

    /**
     * Package-private so that SensorSubscriber can reach the SensorManager through it.
     */
    Context context;

    private SensorEventMapper converter;

    public SensorEventSourceImpl(Context context) {

        this.context = context;

        converter = new SensorEventMapper();

    }

    public MotionSample convert(SensorEvent se) {
        return converter.toMotionSample(se);
    }


    @Override
    public Flowable<MotionSample> eventFlowable() {
        // BUFFER queues events without bound when the subscriber falls behind. Each subscription
        // registers its own listener.
        return Flowable.create(new SensorSubscriber(this), BackpressureStrategy.BUFFER)
                .a(new SensorEventMapFunction(this));
    }
}
