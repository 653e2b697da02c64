/*
 * Connects each Flowable subscription to the accelerometer. subscribe registers a new listener
 * that forwards every SensorEvent to the emitter and returns immediately, so events arrive later
 * from the sensor framework.
 */
package app.snore.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

class SensorSubscriber implements FlowableOnSubscribe<SensorEvent> {

    final SensorEventSourceImpl owner;

    SensorSubscriber(SensorEventSourceImpl ownerArg) {
        this.owner = ownerArg;
    }

    @Override
    public void subscribe(final FlowableEmitter<SensorEvent> emitter) {
        SensorManager sm = ((SensorManager) this.owner.context.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        SensorEventListener listener = new SensorEventListener() {
            @Override public void onAccuracyChanged(Sensor sensor, int accuracy) { }

            @Override public void onSensorChanged(SensorEvent event) {
                emitter.onNext(event);
            }
        };
        // The rate argument is a sampling period in microseconds, so 10000 requests an event about
        // every 10 ms, roughly 100 per second; accuracy changes are ignored.
        sm.registerListener(listener, accelerometer, 10000);
        // Cancel the listener when this emitter is cancelled.
        emitter.setCancellable(new SensorListenerCancel(sm, listener));
    }
}
