/*
 * Builds a new MotionSample from the first three entries of a SensorEvent's values array and from
 * its timestamp, so an event with fewer than three values throws.
 */
package app.motion;

import android.hardware.SensorEvent;

public class SensorEventMapper {
    public MotionSample toMotionSample(SensorEvent sensorEvent) {
        MotionSample motionSample = new MotionSample();
        motionSample.setX(sensorEvent.values[0]);
        motionSample.setY(sensorEvent.values[1]);
        motionSample.setZ(sensorEvent.values[2]);
        motionSample.setTimestamp(sensorEvent.timestamp);
        return motionSample;
    }
}
