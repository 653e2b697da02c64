/*
 * Holds a start and end time, a duration and a score. An alias pair maps id onto startTime and
 * value onto score. Writing the id therefore moves the start time, and writing the value replaces
 * the score.
 */
package com.brivirel.gm.data.domain.entity;

/**
 * Data container for sleep statistics.
 */
public class SleepStats {
    private long startTime;
    private long endTime;
    private long duration;
    private double score;

    public long getDuration() {
        return duration;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public double getScore() {
        return score;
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

    // startTime holds the sleep id, which SleepAlarmMapper calls the id
    public long getId() {
        // Returns startTime, so getStartTime and getId always agree.
        return startTime;
    }

    /**
     * Overwrites startTime.
     */
    public void setId(long id) {
        this.startTime = id;
    }

    /**
     * Reads score, so setValue(7.5) makes getScore() return 7.5.
     */
    public double getValue() {
        return score;
    }

    public void setValue(double value) {
        this.score = value;
    }
}
