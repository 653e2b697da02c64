/*
 * Holds one three-axis reading and its timestamp, which SensorEventMapper fills through the
 * setters. Every field stays 0 until it is set, and no range is checked.
 */
package app.motion;

public class MotionSample {
    /**
     * Copied from SensorEvent.timestamp by the mapper, so it uses that field's nanosecond units.
     */
    private long timestamp;
    private float x;
    private float y;
    private float z;

    public long getTimestamp() {
        return this.timestamp;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public float getZ() {
        return this.z;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setZ(float z) {
        this.z = z;
    }
}
