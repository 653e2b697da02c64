/*
 * Cancellable that unregisters one listener from its SensorManager, ending accelerometer delivery
 * when a sensor Flowable subscription is cancelled or disposed.
 */
package app.snore.sensor;

import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import io.reactivex.functions.Cancellable;

public final class SensorListenerCancel implements Cancellable {

    private final SensorManager sensorManager;
    private final SensorEventListener listener;

    public SensorListenerCancel(SensorManager sensorManager, SensorEventListener listener) {
        this.sensorManager = sensorManager;
        this.listener = listener;
    }

    @Override
    public final void cancel() {
        sensorManager.unregisterListener(listener);
    }

}
