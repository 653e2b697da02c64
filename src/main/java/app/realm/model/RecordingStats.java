/*
 * Persists one statistics row as nine plain fields behind three sets of accessors. Short
 * one-letter methods touch the fields directly, descriptive getters and setters delegate to them,
 * and a second set of sleep-oriented names delegates to the same short methods. The second set
 * adds no storage, so each of its properties is an alias for a recording field, and writing
 * through either name changes both.
 */
package app.realm.model;

import io.realm.RealmObject;

/**
 * Realm model of one set of recording statistics. The fields have no initializers, so an unmanaged
 * instance reads zero, 0.0 or false until its setters run. It holds the WeatherHourRealm rows, one
 * per SleepMetrics (see SleepStatMapper).
 */
public class RecordingStats extends RealmObject {
    private int bitrate;
    private int channelCount;
    private long createdAt;
    private boolean enabled;
    private double maxAmplitude;
    private double minAmplitude;
    private int quality;
    private long recordedAt;
    private long updatedAt;

    public RecordingStats() {
    }

    public long A() {
        return this.updatedAt;
    }

    public int G() {
        return this.channelCount;
    }

    public boolean T() {
        return this.enabled;
    }

    public double X() {
        return this.minAmplitude;
    }

    public void c(double value) {
        this.maxAmplitude = value;
    }

    public void d(double value) {
        this.minAmplitude = value;
    }

    /**
     * Overloads d(double). An int argument picks this one and writes bitrate, while a double
     * writes minAmplitude, so d(3) sets bitrate but d(3.0) sets the minimum amplitude.
     */
    public void d(int value) {
        this.bitrate = value;
    }

    public double d0() {
        return this.maxAmplitude;
    }

    public int e() {
        return this.bitrate;
    }

    public void e(boolean value) {
        this.enabled = value;
    }

    public void setMinAmplitude(double value) {
        d(value);
    }

    public void setMaxAmplitude(double value) {
        c(value);
    }

    public void setEnabled(boolean value) {
        e(value);
    }

    public void h(long value) {
        this.createdAt = value;
    }

    public long k0() {
        return this.createdAt;
    }

    public void n(int value) {
        this.quality = value;
    }

    /**
     * n(5) resolves to n(int) and writes quality; only a long argument such as n(5L) reaches
     * recordedAt.
     */
    public void n(long value) {
        this.recordedAt = value;
    }

    public void o(long value) {
        this.updatedAt = value;
    }

    public void p(int value) {
        this.channelCount = value;
    }

    public void setCreatedAt(long value) {
        h(value);
    }

    public long r() {
        return this.recordedAt;
    }

    public void setUpdatedAt(long value) {
        o(value);
    }

    public void setRecordedAt(long value) {
        n(value);
    }

    public void setChannelCount(int value) {
        p(value);
    }

    public void setBitrate(int value) {
        d(value);
    }

    public void setQuality(int value) {
        n(value);
    }

    public int x() {
        return this.quality;
    }

    public int getChannelCount() {
        return G();
    }

    public int getBitrate() {
        return e();
    }

    public long getCreatedAt() {
        return k0();
    }

    public long getUpdatedAt() {
        return A();
    }

    public double getMinAmplitude() {
        return X();
    }

    public long getRecordedAt() {
        return r();
    }

    public int getQuality() {
        return x();
    }

    public double getMaxAmplitude() {
        return d0();
    }

    public boolean isEnabled() {
        return T();
    }

    // Names SleepStatMapper uses
    public int getMovementCount() {
        // Aliases bitrate, so setMovementCount(12) makes getBitrate() return 12 as well.
        return e();
    }

    public void setMovementCount(int value) {
        d(value);
    }

    /**
     * Reads createdAt, so duration and creation time share one stored value.
     */
    public long getDuration() {
        return k0();
    }

    public void setDuration(long value) {
        h(value);
    }

    /**
     * Reads maxAmplitude, while getScore below reads minAmplitude, so efficiency and score are the
     * two amplitude fields.
     */
    public double getEfficiency() {
        return d0();
    }

    public void setEfficiency(double value) {
        c(value);
    }

    /**
     * Reads channelCount, so setSnoreCount(2) makes getChannelCount() return 2.
     */
    public int getSnoreCount() {
        return G();
    }

    public void setSnoreCount(int value) {
        p(value);
    }

    public double getScore() {
        return X();
    }

    public void setScore(double value) {
        d(value);
    }

    /**
     * Start and end times map to recordedAt and updatedAt, not to createdAt, which holds the
     * duration.
     */
    public long getStartTime() {
        return r();
    }

    public void setStartTime(long value) {
        n(value);
    }

    public long getEndTime() {
        return A();
    }

    public void setEndTime(long value) {
        o(value);
    }

    /**
     * Processed and enabled are one flag, so setProcessed(true) also makes isEnabled() true.
     */
    public boolean isProcessed() {
        return T();
    }

    public void setProcessed(boolean value) {
        e(value);
    }
}
