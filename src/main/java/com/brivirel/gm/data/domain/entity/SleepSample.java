/*
 * Holds one timed segment of sleep with its duration, a confidence value, a SleepPhase and a
 * sample count. The segment is built field by field or through create. A second set of accessors
 * reaches three of the fields under other names: level is sampleCount, value is confidence and
 * lastModified is duration.
 */
package com.brivirel.gm.data.domain.entity;

public class SleepSample {
    private long startTime;
    private long endTime;
    private long duration;
    /**
     * Starts at 3. create does not set it, so samples from create keep 3 until setSampleCount or
     * setLevel is called.
     */
    private int sampleCount = 3;
    private double confidence;
    private SleepPhase phase;

    /**
     * The boxed arguments are unboxed on assignment, so a null startTime, endTime, duration or
     * confidence throws NullPointerException. Only phase may be null.
     */
    public static SleepSample create(Long startTime, Long endTime, Long duration, Double confidence, SleepPhase phase) {
        SleepSample sample = new SleepSample();
        sample.startTime = startTime;
        sample.endTime = endTime;
        sample.duration = duration;
        sample.confidence = confidence;
        sample.phase = phase;
        return sample;
    }

    public long getDuration() {
        return duration;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    public void setSampleCount(int sampleCount) {
        this.sampleCount = sampleCount;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPhase(SleepPhase phase) {
        this.phase = phase;
    }

    public double getConfidence() {
        return confidence;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public SleepPhase getPhase() {
        return phase;
    }

    public int getSampleCount() {
        return sampleCount;
    }

    // Names ReminderMapper uses
    public int getLevel() {
        // Reads sampleCount, so a new sample reports level 3.
        return sampleCount;
    }

    public void setLevel(int level) {
        this.sampleCount = level;
    }

    /**
     * Reads confidence, so setValue and setConfidence overwrite each other.
     */
    public double getValue() {
        return confidence;
    }

    public void setValue(double value) {
        this.confidence = value;
    }

    /**
     * Reads duration, so setLastModified replaces the value getDuration returns.
     */
    public long getLastModified() {
        return duration;
    }

    public void setLastModified(long lastModified) {
        this.duration = lastModified;
    }
}
