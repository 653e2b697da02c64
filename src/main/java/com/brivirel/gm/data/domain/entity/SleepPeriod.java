/*
 * Groups SleepDay objects into one span, with an overall quality, start, end and awake times, a
 * duration and a score. Nothing is computed from the days: every total is set from outside.
 */
package com.brivirel.gm.data.domain.entity;

import java.util.LinkedList;
import java.util.List;

public class SleepPeriod {
    private SleepQuality quality;
    private long startTime;
    private long endTime;
    private long awakeTime;
    /**
     * Stays null until the first addDay, so getDays returns null for a period with no days.
     */
    private List<SleepDay> days;
    private long duration;
    private int score;

    public long getAwakeTime() {
        return awakeTime;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setAwakeTime(long awakeTime) {
        this.awakeTime = awakeTime;
    }

    /**
     * Creates the LinkedList on the first call and appends days in call order. Duplicates and
     * nulls are kept as given.
     */
    public void addDay(SleepDay day) {
        if (this.days == null) {
            this.days = new LinkedList<>();
        }
        this.days.add(day);
    }

    public void setQuality(SleepQuality quality) {
        this.quality = quality;
    }

    public SleepQuality getQuality() {
        return quality;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getScore() {
        return score;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Hands back the stored list itself, or null before any addDay.
     */
    public List<SleepDay> getDays() {
        return days;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }
}
